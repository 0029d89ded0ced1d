/*
 * Binds each salary field as a row with an editable amount, and writes every edit straight back
 * into the row's bean, which the screen later sends. Row views are recycled, so each bind first
 * removes the watcher that an earlier bind stored in the EditText's tag. It then sets the text,
 * and only then adds a watcher for the current item.
 */
package com.brarerix.hrm.salary.salary_fixed;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.InputFilterDecimal;
import com.brarerix.hrm.R;
import com.brarerix.hrm.salary.model.SalaryDetailBean;

public class SalaryFixedAdapter extends BaseQuickAdapter<SalaryDetailBean, BaseViewHolder> {
    public SalaryFixedAdapter() {
        super(R.layout.item_salary_fixed);
    }

    @Override
    protected void convert(BaseViewHolder helper, SalaryDetailBean item) {
        helper.setText(R.id.tv_name_title, TextUtils.isEmpty(item.getFieldName()) ? "" : item.getFieldName());
        EditText etContent = helper.getView(R.id.et_content);
        // Without this removal, the setText below would write this item's value into whichever
        // earlier item was bound to the same view.
        Object oldWatcher = etContent.getTag(R.id.et_content);
        if (oldWatcher instanceof TextWatcher) {
            etContent.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        etContent.setText(item.getFieldValue());
        // LengthFilter caps the entry at 20 characters.
        etContent.setFilters(new InputFilter[]{new InputFilterDecimal(2),
                new InputFilter.LengthFilter(20)});
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setFieldValue(s.toString());
            }
        };
        etContent.addTextChangedListener(watcher);
        // Storing the watcher under the view id lets the next bind of this recycled view find and
        // remove it.
        etContent.setTag(R.id.et_content, watcher);
    }
}
