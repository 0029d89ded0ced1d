/*
 * Binds each quantization field to a row with a title and an editable value. Each row's EditText
 * and its item stay in sync both ways: the item's value is shown, and every edit is written back
 * into the item.
 */
package com.brarerix.hrm.capacity_performance.activity.add_indicator;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.hrm.R;
import com.brarerix.hrm.capacity_performance.QuantizationInputType;
import com.brarerix.hrm.capacity_performance.model.result.IndicatorFieldResult;

import java.util.List;

public class QuantizationContentAdapter extends BaseQuickAdapter<IndicatorFieldResult, BaseViewHolder> {

    QuantizationContentAdapter(int layoutResId, List<IndicatorFieldResult> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndicatorFieldResult item) {
        helper.setText(R.id.item_quantization_content_nameTitle, item.getQuantizationName());
        Integer quantizationFieldType = item.getQuantizationFieldType();
        EditText editText = helper.getView(R.id.item_quantization_content_nameContent);
        // Only the NUMBER field type gets a numeric keyboard; every other type value falls back to
        // plain text.
        if (QuantizationInputType.NUMBER.getCode().equals(quantizationFieldType))
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        else
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
        // Rows are recycled, so the watcher from the previous item bound to this EditText is kept
        // in its tag. Removing it before setText stops the new text from being written into that
        // older item.
        Object oldWatcher = editText.getTag(R.id.item_quantization_content_nameContent);
        if (oldWatcher instanceof TextWatcher)
            editText.removeTextChangedListener((TextWatcher) oldWatcher);
        editText.setText(item.getQuantizationValue());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setQuantizationValue(s.toString());
            }
        };
        // Attached only after setText, so the initial fill does not echo back into the item.
        editText.addTextChangedListener(watcher);
        editText.setTag(R.id.item_quantization_content_nameContent, watcher);

    }
}
