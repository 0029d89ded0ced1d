/*
 * Renders one HR text cell: a title whose width is capped, and a value line built from the item's
 * details with the numbers emphasised. The title cap depends on isSkip, which also toggles the
 * right arrow icon. The value line joins the details as "value unit/value unit".
 */
package com.brarerix.common.data_home.data_hrm;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.common.R;
import com.brarerix.common.model.result.HrmDataVO;

import java.util.List;

public class DataHrmChildTextAdapter  extends BaseQuickAdapter<HrmDataVO.DataGroupList.ItemList, BaseViewHolder> {

    public DataHrmChildTextAdapter() {
        super(R.layout.item_data_hrm_text);
    }

    @Override
    protected void convert(BaseViewHolder helper, HrmDataVO.DataGroupList.ItemList item) {
        helper.setText(R.id.tv_title,item.getItemTitle());

        TextView tvTitle = helper.getView(R.id.tv_title);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();

        int maxWidth;
        // Skippable cells show the arrow and leave less room, so their title cap is 84dp instead
        // of 104dp.
        if(item.isSkip()){
            helper.setGone(R.id.iv_right,true);
            maxWidth = DensityUtils.dpToPx(mContext,84);
        } else {
            helper.setGone(R.id.iv_right,false);
            maxWidth = DensityUtils.dpToPx(mContext,104);
        }

        Paint paint = new Paint();
        paint.setTextSize(14);
        float textWidth = paint.measureText(item.getItemTitle());
        // The measured width is passed through dpToPx before it is compared with the cap. Past the
        // cap, the width is fixed and text sizing goes to adapterSizeText; otherwise the title
        // wraps its content at size 14.
        if(DensityUtils.dpToPx(mContext,textWidth) > maxWidth){
            layoutParams.width = maxWidth;
            BaseUtils.adapterSizeText(tvTitle,14);
        } else {
            layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            tvTitle.setTextSize(14);
        }

        tvTitle.setLayoutParams(layoutParams);


        List<HrmDataVO.DataGroupList.ItemList.ItemDetailList> itemDetailLists = item.getItemDetailList();
        if(CollectionUtils.isNotEmpty(itemDetailLists)){
            String value = "";
            int indexOne = 0;
            int indexTwo = 0;

            int indexTwoOne = 0;
            int indexTwoTwo = 0;
            // indexOne and indexTwo keep the first detail's value and unit lengths. indexTwoOne
            // and indexTwoTwo are overwritten by each later detail, so only the last detail's
            // lengths remain.
            for(int i = 0 ; i < itemDetailLists.size(); i++){
                HrmDataVO.DataGroupList.ItemList.ItemDetailList detailList = itemDetailLists.get(i);
                if(i == 0){
                    value = value + detailList.getItemValue() + " " + detailList.getItemUnit();
                    indexOne = detailList.getItemValue() == null ? 0 : detailList.getItemValue().length();
                    indexTwo = detailList.getItemUnit() == null ? 0 : detailList.getItemUnit().length();
                } else {
                    value = value + "/" + detailList.getItemValue() + " " + detailList.getItemUnit();
                    indexTwoOne = detailList.getItemValue() == null ? 0 : detailList.getItemValue().length();
                    indexTwoTwo = detailList.getItemUnit() == null ? 0 : detailList.getItemUnit().length();
                }
            }

            Spannable sp = new SpannableString(value);
            // With one detail only the first number is coloured and enlarged 1.3 times; with two,
            // both numbers are; with three or more, no spans are applied.
            if(itemDetailLists.size() < 2){
                //字体颜色
                sp.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")),0,indexOne,Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                //字号大小
                sp.setSpan(new RelativeSizeSpan(1.3f),0,indexOne,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else if (itemDetailLists.size() < 3){
                sp.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")),0,indexOne,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                sp.setSpan(new RelativeSizeSpan(1.3f),0,indexOne,Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#333333"));
                // The second number starts after the first value, its unit, the space and the
                // slash. For "12 h/30 h" that is 2+1+2 = 5, and it ends at 5+2 = 7.
                sp.setSpan(colorSpan,indexOne+indexTwo + 2,indexOne + indexTwo + 2 +indexTwoOne, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                sp.setSpan(new RelativeSizeSpan(1.3f),indexOne+indexTwo + 2,indexOne + indexTwo + 2 +indexTwoOne,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            helper.setText(R.id.tv_value,sp);
        }
    }
}
