/*
 * Binds one card per NormColl showing its name and grading standard, a nested list of its
 * quantization entries and an input field for the result. Text typed into the field is parsed to a
 * BigDecimal and stored back on the NormColl with setNormUpperLimit, which is where
 * ResultEnteringActivity reads it on submit.
 */
package com.brarerix.hrm.capacity_performance.activity.result_entering;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.InputFilterMinMax;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.hrm.R;
import com.brarerix.hrm.capacity_performance.model.result.NormColl;
import com.brarerix.hrm.capacity_performance.model.result.QuantizationColl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class ResultEnteringAdapter extends BaseQuickAdapter<NormColl, BaseViewHolder> {

    ResultEnteringAdapter(int layoutResId, List<NormColl> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NormColl item) {
        helper.setText(R.id.item_result_entering_indicatorName, item.getNormName())
                .setText(R.id.item_result_entering_checkStandardContent, item.getNormGradeStandard());

        RecyclerView recyclerView = helper.getView(R.id.item_result_entering_recyclerView);
        BaseUtils.initRecyclerView(mContext,recyclerView);

        // Only non-null entries with a non-empty value are listed. A new AdapterResultEntering is
        // built on each bind because the row view may be reused for another norm.
        List<QuantizationColl> quantizationColls = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(item.getQuantizationColl())){
            for (QuantizationColl bean:item.getQuantizationColl()){
                if (bean != null && !TextUtils.isEmpty(bean.getQuantizationValue())){
                    quantizationColls.add(bean);
                }
            }
        }

        AdapterResultEntering adapter = new AdapterResultEntering(R.layout.adapter_result_entering, quantizationColls);
        recyclerView.setAdapter(adapter);


        setResult(item, helper.getView(R.id.item_result_entering_inputResult));
    }

    /**
     * 处理输入结果
     */
    private void setResult(NormColl item, EditText inputResult) {
        // Rows are recycled, so the watcher of the norm this field showed before is removed first.
        // Otherwise setting the new text would write it into that previous norm.
        if (inputResult.getTag() instanceof TextWatcher) {
            inputResult.removeTextChangedListener((TextWatcher) inputResult.getTag());
        }
        // Shows the stored value, or nothing when none has been entered, before the new watcher is
        // attached.
        inputResult.setText(item.getNormUpperLimit() == null ? "" : item.getNormUpperLimit().toPlainString());

        // Replaces any filters on the field with one InputFilterMinMax built from 0 and 10000.
        InputFilter[] filters = {new InputFilterMinMax(0.0F, 10000.0F)};
        inputResult.setFilters(filters);

        TextWatcher mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field stores null, which the activity treats as no value entered.
                if (TextUtils.isEmpty(s)) {
                    item.setNormUpperLimit(null);
                } else {
                    item.setNormUpperLimit(new BigDecimal(s.toString().trim()));
                }
            }
        };

        // Keeping the watcher in the tag is what lets the next bind find and remove it.
        inputResult.setTag(mTextWatcher);
        inputResult.addTextChangedListener(mTextWatcher);
    }
}
