/*
 * Fills a list row from a WorkDataResult: the key goes into the title view and the values are
 * concatenated into a single content string of "value unit" parts joined by "/". While
 * concatenating, it records character lengths, then uses them as span offsets to colour and
 * enlarge the first one or two value strings.
 */
package com.brarerix.common.data_home.workdata;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;
import com.brarerix.common.model.result.WorkDataResult;

import java.util.List;

public class TaskAdapter  extends BaseQuickAdapter<WorkDataResult, BaseViewHolder> {

    public TaskAdapter(int layoutResId, List<WorkDataResult> data) {
        super(layoutResId, data);
    }

    /**
     * Rows whose values list is null or empty get only their title; the content view is cleared
     * for them.
     */
    @Override
    protected void convert(BaseViewHolder helper, WorkDataResult item) {
        helper.setText(R.id.item_work_data_layout_title,item.getKey());
        List<WorkDataResult.Values> values = item.getValues();
        if (CollectionUtils.isNotEmpty(values)){
            // A null value or unit adds no characters and is recorded as length 0, which keeps
            // every computed offset inside the built string.
            String text = "";
            int firstStringSize = 0;
            int firstUnitSize = 0;
            int endStringSize = 0;
            int endUnitSize = 0;

            // Only the first pass sets the first-entry lengths; every later pass replaces the end
            // lengths, leaving those of the final entry.
            for (int i = 0; i < values.size(); i++) {
                WorkDataResult.Values value = values.get(i);
                if (i==0){
                    text+=((value.getValue()==null?"":value.getValue())+" "+(value.getUnit()==null?"":value.getUnit()));
                    firstStringSize = value.getValue()==null?0:value.getValue().length();
                    firstUnitSize = value.getUnit()==null?0:value.getUnit().length();
                }else {
                    // For values 12 and 8 with unit h the result is "12 h/8 h".
                    text+=("/"+(value.getValue()==null?"":value.getValue())+" "+(value.getUnit()==null?"":value.getUnit()));
                    endStringSize = value.getValue()==null?0:value.getValue().length();
                    endUnitSize = value.getUnit()==null?0:value.getUnit().length();
                }
            }

            SpannableString spannableString = new SpannableString(text);
            // Only value characters get the colour and 1.3x size, never the spaces, units or "/";
            // a list of three or more values matches neither branch and stays unstyled.
            if (values.size()<2){
                ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#333333"));
                spannableString.setSpan(foregroundColorSpan1,0, firstStringSize, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spannableString.setSpan(new RelativeSizeSpan(1.3f), 0, firstStringSize, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }else if (values.size()<3){
                ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#333333"));
                spannableString.setSpan(foregroundColorSpan1,0, firstStringSize, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spannableString.setSpan(new RelativeSizeSpan(1.3f), 0, firstStringSize, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                // second value starts after the first value, a space, its unit and "/"
                ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#333333"));
                // With "12 h/8 h" the span runs from 2+1+2=5 to 5+1=6, covering only the 8.
                spannableString.setSpan(foregroundColorSpan2, firstStringSize+firstUnitSize+2, firstStringSize+firstUnitSize+endStringSize+2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spannableString.setSpan(new RelativeSizeSpan(1.3f), firstStringSize+firstUnitSize+2, firstStringSize+firstUnitSize+endStringSize+2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            helper.setText(R.id.item_work_data_layout_content,spannableString);
        }else {
            // Row views are reused, so the content must be cleared here or a reused row would
            // still show an earlier item's text.
            helper.setText(R.id.item_work_data_layout_content,"");
        }
    }
}
