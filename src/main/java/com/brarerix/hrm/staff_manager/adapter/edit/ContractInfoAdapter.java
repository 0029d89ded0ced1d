/*
 * Binds each UserContract to an editable row with a numbered header, a delete button, two text
 * fields and four tappable labels. Before new text is set, detachWatcher removes the company and
 * renewal-count fields' previous watchers. Each field then gets a fresh watcher stored under its
 * own id, so a recycled row writes edits only to the entry it now shows. Taps on the type, start
 * date, end date and term labels are reported through the adapter's item-child click listener.
 */
package com.brarerix.hrm.staff_manager.adapter.edit;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.hrm.R;
import com.brarerix.hrm.RosterConstant;
import com.brarerix.hrm.model.UserContract;

public class ContractInfoAdapter extends BaseQuickAdapter<UserContract,BaseViewHolder> {

    public ContractInfoAdapter(){
        super(R.layout.hrm_item_edit_contract_info_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserContract item) {

        // indexOf compares with equals, so the row number comes from the first equal entry; the
        // second contract reads 合同信息2.
        int dataPosition = getData().indexOf(item);
        helper.setText(R.id.tv_bank_number,"合同信息"+(dataPosition+1));            //item显示的条数（位置信息）

        helper.getView(R.id.ll_bank_order).setVisibility(mData.size()==1?View.GONE:View.VISIBLE);
        // Removes the index captured at this bind; the full refresh rebinds all rows so their
        // numbers and captured indexes match the new list.
        helper.getView(R.id.img_bank_info_delete).setOnClickListener(v->{
            remove(dataPosition);
            notifyDataSetChanged();
        });



        // Detaching first keeps the setText below from reaching the watcher left by this view's
        // previous bind.
        detachWatcher(helper.getView(R.id.et_contract_company));
        helper.setText(R.id.et_contract_company,item.getContractCompany());
        // Null type and term codes show as empty text; non-null codes are mapped to display text
        // by their RosterConstant enums.
        helper.setText(R.id.tv_contract_type,item.getContractType()==null?"": RosterConstant.ContractTypeEnum.getValueByCode(item.getContractType()));
        helper.setText(R.id.tv_contract_start_date,item.getContractStartTime());
        helper.setText(R.id.tv_contract_end_date,item.getContractEndTime());
        helper.setText(R.id.tv_contract_time_limit,item.getContractDeadlineType()==null?"": RosterConstant.ContractDeadlineEnum.getValueByCode(item.getContractDeadlineType()));

        helper.addOnClickListener(R.id.tv_contract_type)
                .addOnClickListener(R.id.tv_contract_start_date)
                .addOnClickListener(R.id.tv_contract_end_date)
                .addOnClickListener(R.id.tv_contract_time_limit);

        TextWatcher companyWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The entry is found by the holder's current adapter position when the edit
                // happens.
                getData().get(helper.getAdapterPosition()).setContractCompany(s.toString());
            }
        };
        EditText et_company = helper.getView(R.id.et_contract_company);
        et_company.addTextChangedListener(companyWatcher);
        // Stored under the field's id so detachWatcher can find and remove it when this view is
        // rebound.
        et_company.setTag(et_company.getId(), companyWatcher);



        EditText et_sign_counts=helper.getView(R.id.et_sign_counts);
        detachWatcher(et_sign_counts);
        et_sign_counts.setText(item.getRenewNumber());
        TextWatcher renewWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getData().get(helper.getAdapterPosition()).setRenewNumber(s.toString());
            }
        };
        et_sign_counts.addTextChangedListener(renewWatcher);
        et_sign_counts.setTag(et_sign_counts.getId(), renewWatcher);


    }

    /**
     * Only removes; callers attach the new watcher and store it under the same id-keyed tag, which
     * this method reads on the next bind.
     */
    private static void detachWatcher(EditText et) {
        Object old = et.getTag(et.getId());
        if (old instanceof TextWatcher) {
            et.removeTextChangedListener((TextWatcher) old);
        }
    }
}
