/*
 * Shows each WorkDataResult as a title plus one line joining its values as "value unit/value
 * unit", with the first and second numbers enlarged 1.3 times and colored by spans. The span
 * positions come from lengths recorded while the string is built, so the separators used in the
 * loop and the offsets used for the spans must stay in step.
 */
package com.brarerix.common.data_home.workdata;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;
import com.brarerix.common.model.result.WorkDataResult;

import java.util.List;

public class MeetingAdapter extends BaseQuickAdapter<WorkDataResult, BaseViewHolder> {


    /**
     * Both the item layout id and the initial list come from the caller.
     */
    public MeetingAdapter(int item_work_latest_item_child_num_card, List<WorkDataResult> resultBeans) {
        super(item_work_latest_item_child_num_card, resultBeans);
    }

    @Override
    protected void convert(BaseViewHolder holder, WorkDataResult item) {
        holder.setText(R.id.item_work_data_layout_title, item.getKey());

        List<WorkDataResult.Values> values = item.getValues();
        if (CollectionUtils.isNotEmpty(values)) {
            String valuesDesc = "";

            int noLength = 0;
            int unitLength = 0;
            int highLength = 0;

            // The first value is written as value, space, unit; each later value adds a slash
            // before it. Null parts become empty and count as length 0.
            for (int i = 0; i < values.size(); i++) {
                WorkDataResult.Values videsc = values.get(i);
                if (i == 0) {
                    valuesDesc += (videsc.getValue() == null ? "" : videsc.getValue()) + " " + (videsc.getUnit() == null ? "" : videsc.getUnit());
                    noLength = videsc.getValue() == null ? 0 : videsc.getValue().length();
                    unitLength = videsc.getUnit() == null ? 0 : videsc.getUnit().length();
                } else {
                    valuesDesc += ("/" + (videsc.getValue() == null ? "" : videsc.getValue()) + " " + (videsc.getUnit() == null ? "" : videsc.getUnit()));
                    // Overwritten on each pass, so after the loop it holds the last value's
                    // length; it is only used when there are exactly two values.
                    highLength = videsc.getValue() == null ? 0 : videsc.getValue().length();
                }
            }

            Spannable spannable = new SpannableString(valuesDesc);
            // With one value, only its number is highlighted, from character 0 to noLength.
            if (values.size() < 2) { // 只有一项数据
                // 设置单独指定组件大小的Span,span用法
                ForegroundColorSpan FCS1 = new ForegroundColorSpan(Color.parseColor("#333333"));
                spannable.setSpan(FCS1, 0, noLength, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                RelativeSizeSpan RSS1 = new RelativeSizeSpan(1.3f);
                spannable.setSpan(RSS1, 0, noLength, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            } else if (values.size() < 3) { // 只有两项数据
                // 设置单独指定组件大小的Span,span用法
                ForegroundColorSpan FCS1 = new ForegroundColorSpan(Color.parseColor("#333333"));
                spannable.setSpan(FCS1, 0, noLength, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                RelativeSizeSpan RSS1 = new RelativeSizeSpan(1.3f);
                spannable.setSpan(RSS1, 0, noLength, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                // 设置单独指定组件大小的Span
                ForegroundColorSpan FCS2 = new ForegroundColorSpan(Color.parseColor("#333333"));
                // The second number starts after the first value, the space, the unit and the
                // slash, hence +2. With ("3","次") and ("12","人") the text is "3 次/12 人", and the
                // span covers 4 to 6.
                spannable.setSpan(FCS2, noLength + unitLength + 2, noLength + unitLength + 2 + highLength, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                RelativeSizeSpan RSS2 = new RelativeSizeSpan(1.3f);
                spannable.setSpan(RSS2, noLength + unitLength + 2, noLength + unitLength + 2 + highLength, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            // Three or more values match neither branch above, so the text is shown without spans.
            holder.setText(R.id.item_work_data_layout_content, spannable);
        } else {
            // With no values the content is empty while the title still shows.
            holder.setText(R.id.item_work_data_layout_content, "");
        }
    }
}
