/*
 * Binds one WorkDataResult to each grid tile: the key becomes the title, and the values are joined
 * into one styled line. Each value appears as "value unit", with "/" between values and null parts
 * shown as empty. The number parts of the first one or two values are drawn in a dark colour at
 * 1.3 times the size.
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

public class PlanAdapter extends BaseQuickAdapter<WorkDataResult, BaseViewHolder> {

    public PlanAdapter(int layoutResId, List<WorkDataResult> data) {
        super(layoutResId, data);
    }

    /**
     * Builds contentText in one pass, recording the lengths of the first value and unit and of the
     * latest later value; these lengths locate the number spans afterwards. For example, values
     * (3, h) and (5, h) give "3 h/5 h". The first span covers 0..1, and the second runs from
     * 1+1+2=4 to 1+1+2+1=5, covering "5".
     */
    @Override
    protected void convert(BaseViewHolder helper, WorkDataResult item) {
        helper.setText(R.id.item_work_data_layout_title, item.getKey());

        List<WorkDataResult.Values> values = item.getValues();
        if (CollectionUtils.isNotEmpty(values)) {

            int key1Length = 0;
            int unit1Length = 0;
            int key2Length = 0;
            int unit2Length = 0;
            String contentText = "";
            for (int i = 0; i < values.size(); i++) {
                WorkDataResult.Values value = values.get(i);
                if (i == 0) {
                    contentText = contentText + (value.getValue() == null ? "" : value.getValue()) + " " + (value.getUnit() == null ? "" : value.getUnit());
                    key1Length = value.getValue() == null ? 0 : value.getValue().length();
                    unit1Length = value.getUnit() == null ? 0 : value.getUnit().length();
                } else {
                    contentText = contentText + "/" + (value.getValue() == null ? "" : value.getValue()) + " " + (value.getUnit() == null ? "" : value.getUnit());
                    key2Length = value.getValue() == null ? 0 : value.getValue().length();
                    unit2Length = value.getUnit() == null ? 0 : value.getUnit().length();
                }
            }
            Spannable span = new SpannableString(contentText);

            // Only lists of one or two values get styling. With three or more values the text is
            // set unstyled, and key2Length then refers to the last value.
            if (values.size() < 2) {
                span.setSpan(
                        new ForegroundColorSpan(Color.parseColor("#333333")),
                        0,
                        key1Length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                span.setSpan(new RelativeSizeSpan(1.3f), 0, key1Length, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else if (values.size() < 3) {

                span.setSpan(
                        new ForegroundColorSpan(Color.parseColor("#333333")),
                        0,
                        key1Length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                span.setSpan(new RelativeSizeSpan(1.3f), 0, key1Length, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                // the second value starts after "value1 unit1/"
                span.setSpan(
                        new ForegroundColorSpan(Color.parseColor("#333333")),
                        key1Length + unit1Length + 2,
                        key1Length + key2Length + 2 + unit1Length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                span.setSpan(
                        new RelativeSizeSpan(1.3f),
                        key1Length + unit1Length + 2,
                        key1Length + key2Length + 2 + unit1Length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }

            helper.setText(R.id.item_work_data_layout_content, span);
        } else {
            // An empty or null values list clears the content, so a recycled tile shows no stale
            // text.
            helper.setText(R.id.item_work_data_layout_content, "");
        }
    }

}
