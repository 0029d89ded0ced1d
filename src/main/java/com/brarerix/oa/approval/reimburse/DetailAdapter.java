/*
 * Binds each reimbursement detail row, made of an amount field, a category label and a description
 * field. Edits are written straight back into the row's DetailReimburseVO. Every amount edit makes
 * the owning activity recompute the total. Because rows are recycled, each EditText keeps its
 * current TextWatcher in its tag so it can be detached before the next bind.
 */
package com.brarerix.oa.approval.reimburse;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.StringUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.approval.DetailReimburseVO;
import com.brarerix.oa.util.CashierInputFilter;

public class DetailAdapter extends BaseQuickAdapter<DetailReimburseVO, BaseViewHolder> {

    /**
     * Kept so every amount change can call calculateMoney and refresh the total field.
     */
    private ReimburseActivity activity;

    public DetailAdapter(ReimburseActivity activity) {
        super(R.layout.oa_approval_item_add_reimburse);
        this.activity = activity;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final DetailReimburseVO item) {
        final EditText et_money = helper.getView(R.id.et_money);
        final EditText et_detail = helper.getView(R.id.et_detail);

        //重新获得焦点
        if (getData().size()>1&&helper.getAdapterPosition()==getData().size()-1){
            et_money.requestFocus();
            et_money.setFocusable(true);
            et_money.setFocusableInTouchMode(true);
        }

        // A single row shows no numbered title. With several rows, each gets a 1-based title, so
        // position 1 shows the "detail 2" label.
        if (getData().size() == 1) {
            helper.setGone(R.id.view_top,true);
            helper.setGone(R.id.cl_detail,false);
        } else {
            helper.setText(R.id.tv_index, "报销明细" + (helper.getAdapterPosition() + 1));
            helper.setGone(R.id.view_top,false);
            helper.setGone(R.id.cl_detail,true);
        }
        // Clicks on the category label and the delete icon go to the adapter's
        // OnItemChildClickListener, which the activity sets.
        helper.addOnClickListener(R.id.tv_sort);
        helper.addOnClickListener(R.id.img_delete);

        InputFilter[] filters = {new CashierInputFilter()};
        et_money.setFilters(filters);

        // The recycled view may still carry the watcher of a previous row. Removing it before
        // setText stops that old row's value from being overwritten with this row's amount.
        if (et_money.getTag() instanceof TextWatcher) {
            et_money.removeTextChangedListener((TextWatcher) et_money.getTag());
        }
        et_money.setText(item.getReimbursementMoney());
        et_money.setSelection(et_money.length());
        // This is attached only after setText, so filling the field during bind does not trigger a
        // recompute. Later edits store the trimmed text and recompute the total.
        TextWatcher moneyTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setReimbursementMoney(s.toString().trim());
                activity.calculateMoney();
            }
        };
        et_money.setTag(moneyTextWatcher);
        et_money.addTextChangedListener(moneyTextWatcher);

        // On losing focus, a non-empty amount is rewritten through StringUtils.keep2No. That
        // setText fires the watcher, so the reformatted value is the one stored and summed.
        et_money.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                if (!TextUtils.isEmpty(et_money.getText().toString())) {
                    et_money.setText(StringUtils.keep2No(et_money.getText().toString()));
                    et_money.setSelection(et_money.length());
                }
            }
        });

        helper.setText(R.id.tv_sort, item.getReimbursementTypeName());

        // The same detach-before-setText rule applies to the description, for the same recycling
        // reason.
        if (et_detail.getTag() instanceof TextWatcher) {
            et_detail.removeTextChangedListener((TextWatcher) et_detail.getTag());
        }
        et_detail.setText(item.getReimbursementDetail());
        TextView tv_detail_length = helper.getView(R.id.tv_detail_length);
        // The counter shows the current length against 1000 and is refreshed by the watcher below.
        tv_detail_length.setText(et_detail.length() + "/1000");
        TextWatcher detailTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tv_detail_length.setText(s.length() + "/1000");
                item.setReimbursementDetail(s.toString().trim());
            }
        };
        et_detail.setTag(detailTextWatcher);
        et_detail.addTextChangedListener(detailTextWatcher);
    }

}
