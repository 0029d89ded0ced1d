/*
 * Binds one editable row per quantization field of an indicator, titled with the field's name.
 * Numeric fields get decimal number input and a min/max filter, while others get plain text input.
 * Each edit is stored trimmed back into the item's quantization value.
 */
package com.brarerix.hrm.capacity_performance.activity.formulate_target;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.InputFilterMinMax;
import com.brarerix.hrm.R;
import com.brarerix.hrm.capacity_performance.QuantizationInputType;
import com.brarerix.hrm.capacity_performance.model.result.QuantizationColl;

import java.util.List;

public class QuantizationContentAdapter extends BaseQuickAdapter<QuantizationColl, BaseViewHolder> {
    QuantizationContentAdapter(int layoutResId, List<QuantizationColl> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuantizationColl item) {
        helper.setText(R.id.item_quantization_content_nameTitle, item.getQuantizationName());
        Integer quantizationFieldType = item.getQuantizationFieldType();

        EditText nameContent = helper.getView(R.id.item_quantization_content_nameContent);
        // The tag holds the watcher left from this view's previous bind, so that watcher is
        // removed before the new text is set and a new one is attached.
        if (nameContent.getTag() instanceof TextWatcher) {
            nameContent.removeTextChangedListener((TextWatcher) nameContent.getTag());
        }
        nameContent.setText(item.getQuantizationValue());
        // Type decides the keyboard and filter. NUMBER gets a decimal keypad with
        // InputFilterMinMax starting at 0. Everything else gets plain text.
        if (QuantizationInputType.NUMBER.getCode().equals(quantizationFieldType)) {
            nameContent.setFilters(new InputFilter[]{new InputFilterMinMax(0F, -1F)});
            nameContent.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        } else {
            // An empty filter array clears any min/max filter left on this recycled view by an
            // earlier numeric row.
            nameContent.setFilters(new InputFilter[0]);
            nameContent.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The value is kept as a string for both types, trimmed. A numeric row holds text
                // such as "3.5".
                item.setQuantizationValue(s.toString().trim());
            }
        };
        nameContent.setTag(textWatcher);
        nameContent.addTextChangedListener(textWatcher);
    }
}
