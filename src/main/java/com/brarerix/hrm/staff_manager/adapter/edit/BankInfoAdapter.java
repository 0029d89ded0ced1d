/*
 * Binds each UserBankCard in the adapter's list to one editable card row and writes the user's
 * typing straight back into that list object. convert numbers the row by list position and wires a
 * delete button that removes the entry and rebinds every row. It then fills the two text fields
 * and swaps in fresh watchers through setWatcher, so a recycled row updates only the entry it
 * currently shows.
 */
package com.brarerix.hrm.staff_manager.adapter.edit;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.hrm.R;
import com.brarerix.hrm.model.UserBankCard;

public class BankInfoAdapter extends BaseQuickAdapter<UserBankCard,BaseViewHolder> {
    public BankInfoAdapter(){
        super(R.layout.hrm_item_edit_bankcard_info_layout);
    }
    @Override
    protected void convert(BaseViewHolder helper, UserBankCard item) {
        // indexOf matches by equals, so both the label and the delete target use the first list
        // element equal to item; the third card reads 银行卡3.
        int dataPosition = getData().indexOf(item);
        helper.setText(R.id.tv_bank_number,"银行卡"+(dataPosition+1));            //item显示的条数（位置信息）

        helper.getView(R.id.ll_bank_order).setVisibility(mData.size()==1?View.GONE:View.VISIBLE);
        helper.getView(R.id.img_bank_info_delete).setOnClickListener(v->{
            // Removes at the position captured when this row was bound; the full refresh then
            // rebinds every row so labels and captured positions match the shortened list.
            remove(dataPosition);
            notifyDataSetChanged();
        });

        // Null or empty values show as an empty field rather than text left from the recycled
        // view.
        helper.setText(R.id.et_bank_card_no,TextUtils.isEmpty(item.getBankCardNumber())?"":item.getBankCardNumber());
        helper.setText(R.id.et_bank_from,TextUtils.isEmpty(item.getOpeningBank())?"":item.getOpeningBank());


        setWatcher((EditText)helper.getView(R.id.et_bank_card_no), new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The entry is looked up through the holder's current adapter position at edit
                // time, not the position captured at bind.
                getData().get(helper.getAdapterPosition()).setBankCardNumber(s.toString());
            }
        });

        setWatcher((EditText)helper.getView(R.id.et_bank_from), new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getData().get(helper.getAdapterPosition()).setOpeningBank(s.toString());
            }
        });
    }

    // Replaces the watcher added by an earlier bind of this reused field.
    private static void setWatcher(EditText editText, TextWatcher watcher) {
        // The tag is keyed by the field's own id, a resource id as View.setTag(int, Object)
        // requires, so each field keeps its own watcher slot.
        Object old = editText.getTag(editText.getId());
        if (old instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) old);
        }
        editText.addTextChangedListener(watcher);
        editText.setTag(editText.getId(), watcher);
    }
}
