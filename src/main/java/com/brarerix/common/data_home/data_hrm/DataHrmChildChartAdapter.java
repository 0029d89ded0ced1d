/*
 * Draws one horizontal bar row per HR item, with a title, a value and a progress bar scaled
 * against the largest value in the list. On each bind it scans every item in mData to find the
 * widest title, the widest value text and the largest numeric value. This gives every row the same
 * column widths and a shared scale. The bar colour comes from the item's first detail, falling
 * back to a default blue.
 */
package com.brarerix.common.data_home.data_hrm;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.base.utils.StringUtils;
import com.brarerix.common.R;
import com.brarerix.common.model.result.HrmDataVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class DataHrmChildChartAdapter extends BaseQuickAdapter<HrmDataVO.DataGroupList.ItemList, BaseViewHolder> {

    public DataHrmChildChartAdapter() {
        super(R.layout.item_data_hrm_chart);
    }

    @Override
    protected void convert(BaseViewHolder helper, HrmDataVO.DataGroupList.ItemList item) {
        List<Float> titleWidthList = new ArrayList<>();
        List<Float> valueWidthList = new ArrayList<>();
        List<Float> pxList = new ArrayList<>();
        // Walks the whole list, not just this item; an item with no details counts as the text "0"
        // for width and as 0 for the scale.
        for(HrmDataVO.DataGroupList.ItemList itemList : mData){
            Paint paint = new Paint();
            // Size 13 is set in raw pixels on this Paint and is used only to estimate text widths.
            paint.setTextSize(13);
            float titleWidth = paint.measureText(itemList.getItemTitle());
            float valueWidth = paint.measureText("0");
            float px = 0;
            if(CollectionUtils.isNotEmpty(itemList.getItemDetailList())){
                valueWidth = paint.measureText(itemList.getItemDetailList().get(0).getItemValue());
                px = StringUtils.stringToFloat(itemList.getItemDetailList().get(0).getItemValue());
            }
            titleWidthList.add(titleWidth);
            valueWidthList.add(valueWidth);
            pxList.add(px);
        }
        Float[] titleWidthArr = titleWidthList.toArray(new Float[titleWidthList.size()]);
        Float[] valueWidthArr = valueWidthList.toArray(new Float[valueWidthList.size()]);
        Float[] pxArr = pxList.toArray(new Float[pxList.size()]);

        // Sorted ascending so the last element of each array is the maximum.
        Arrays.sort(titleWidthArr);
        Arrays.sort(valueWidthArr);
        Arrays.sort(pxArr);

        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvValue = helper.getView(R.id.tv_value);


        // Both columns take the widest measurement in the list, so titles and values line up
        // across rows.
        setLayoutParams(tvTitle,titleWidthArr[titleWidthArr.length - 1]);
        setLayoutParams(tvValue,valueWidthArr[valueWidthArr.length - 1]);

        tvTitle.setText(item.getItemTitle());

        if(CollectionUtils.isNotEmpty(item.getItemDetailList())){
            tvValue.setText(item.getItemDetailList().get(0).getItemValue());
        } else {
            tvValue.setText("0");
        }

        ProgressBar progressBar = helper.getView(R.id.progress_bar);

        //颜色
        String pro_color = "#328CFF";
        String color = "#328CFF";
        if(CollectionUtils.isNotEmpty(item.getItemDetailList()) && !TextUtils.isEmpty(item.getItemDetailList().get(0).getColor())){
            pro_color = item.getItemDetailList().get(0).getColor();
            color = item.getItemDetailList().get(0).getColor();
        }
        pro_color.replace("#","");
        //背景
        ClipDrawable mProgress = new ClipDrawable(new ColorDrawable(Color.parseColor("#66EDE9E2"))
                , Gravity.LEFT
                , ClipDrawable.HORIZONTAL);
        // Level 10000 is the full clip level, so the background layer is always drawn across the
        // whole bar.
        mProgress.setLevel(10000);

        //进度,第二进度共用
        ClipDrawable secProgress = new ClipDrawable(new ColorDrawable(Color.parseColor(color)),
                Gravity.LEFT,
                ClipDrawable.HORIZONTAL);
        // The same coloured clip drawable serves as both the secondary and primary progress
        // layers. The ids set below tell ProgressBar which layer is which.
        Drawable[] backs = {mProgress, secProgress, secProgress};
        LayerDrawable layerDrawable = new LayerDrawable(backs);
        layerDrawable.setId(0,android.R.id.background);
        layerDrawable.setId(1,android.R.id.secondaryProgress);
        layerDrawable.setId(2,android.R.id.progress);
        progressBar.setProgressDrawable(layerDrawable);
        //按最大值的95%换算进度
        BigDecimal bigDecimal = StringUtils.stringToBigDecimal(tvValue.getText().toString());
        if(bigDecimal.compareTo(BigDecimal.ZERO) == 0){
            progressBar.setProgress(0);
        } else {
            // Scales so that the largest value in the list reaches 95. With values 40 and 80 the
            // maximum is 80, so 40 gives (int)(40*95/80) = 47 and 80 gives 95.
            progressBar.setProgress((int)(bigDecimal.floatValue()*95 /pxArr[pxArr.length - 1]));
        }
    }

    /**
     * Sets the view's width to a measured width plus 3, which dpToPx converts as if it were in dp.
     */
    private void setLayoutParams(TextView view, float px){
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        layoutParams.width = DensityUtils.dpToPx(mContext,px + 3);
        view.setLayoutParams(layoutParams);
    }
}
