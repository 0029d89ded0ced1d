/*
 * Binds a PlanPerformanceTurnover to a row with a head image, a name and an amount field, and
 * keeps the field and the item in step. Each bind swaps the field's text watcher, so edits go to
 * the item now shown. Amounts are capped below one billion, and on focus loss the text is
 * rewritten through StringUtils.keep2No.
 */
package com.brarerix.common.plan.performance_target;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.StringUtils;
import com.brarerix.common.R;
import com.brarerix.common.plan.model.request.PlanPerformanceTurnover;
import com.brarerix.common.utils.CashierInputFilter;
import com.hjq.toast.ToastUtils;

public class PerformanceTargetAdapter extends BaseQuickAdapter<PlanPerformanceTurnover, BaseViewHolder> {

    public PerformanceTargetAdapter() {
        super(R.layout.plan_performance_target_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanPerformanceTurnover item) {
        FrescoUtil.loadImage(helper.getView(R.id.img_head), item.getUserHeadUrl());
        helper.setText(R.id.tv_name, item.getUserName());
        EditText editText =  helper.getView(R.id.et_target);
        helper.addOnClickListener(R.id.et_target);
        editText.setFilters(new InputFilter[]{new CashierInputFilter()});
        // The tag holds the watcher from the previous bind of this recycled view. Removing it
        // first keeps the setText below from writing into that older item.
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
        editText.setText(item.getEmployeePerformanceTarget());
        editText.setSelection(editText.length());
        TextWatcher head = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // "1200000000" is at least 1e9, so the item gets "999999999" and notifyItemChanged
                // rebinds the row to show it. Anything smaller, or empty text, is stored as typed.
                if(!TextUtils.isEmpty(s.toString()) && Double.parseDouble(s.toString()) >= 1000000000){
                    ToastUtils.show("报价金额要小于10亿");
                    item.setEmployeePerformanceTarget("999999999");
                    notifyItemChanged(helper.getAdapterPosition());
                }else{
                    item.setEmployeePerformanceTarget(s.toString());
                }
            }
        };
        editText.setTag(head);
        editText.addTextChangedListener(head);

        // Setting this listener replaces the one from an earlier bind of the same view.
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                // Empty text is left alone, so a cleared amount stays cleared rather than being
                // formatted.
                if(TextUtils.isEmpty(editText.getText().toString())){
                    return;
                }
                // Because the watcher is attached, this setText also stores the formatted text in
                // the item.
                editText.setText(StringUtils.keep2No(editText.getText().toString()));
                editText.setSelection(editText.length());
            }
        });
    }
}
