/*
 * Binds each UserEmergencyContact to an editable row with a numbered header, a delete button, and
 * name and phone fields that write edits back into the list entry. It also shows a relationship
 * label whose taps go to the adapter's child-click listener. For each text field the previous
 * watcher is read from the field's tag and removed before the new text is set, so filling a
 * recycled row does not write into the entry it showed earlier.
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
import com.brarerix.hrm.model.UserEmergencyContact;

public class ContactsInfoAdapter extends BaseQuickAdapter<UserEmergencyContact,BaseViewHolder> {

    public ContactsInfoAdapter(){
        super(R.layout.hrm_item_edit_emergency_contact_info_layout);
    }
    @Override
    protected void convert(BaseViewHolder helper, UserEmergencyContact item) {

        int dataPosition = getData().indexOf(item);
        // The order row is hidden when the list holds exactly one contact and shown otherwise.
        helper.getView(R.id.ll_contacts_order).setVisibility(mData.size()==1?View.GONE:View.VISIBLE);
        // Taps on the relationship label are reported through BaseQuickAdapter's item-child click
        // listener rather than handled here.
        helper.addOnClickListener(R.id.tv_contactor_relation);
        helper.setText(R.id.tv_contact_number,"紧急联系人"+(dataPosition+1));

        helper.getView(R.id.img_contact_info_delete).setOnClickListener(v->{
            // Uses the index captured at bind time; notifyDataSetChanged then rebinds every row,
            // so numbers such as 紧急联系人2 and captured indexes follow the shortened list.
            remove(dataPosition);
            notifyDataSetChanged();
        });

        EditText et_name=helper.getView(R.id.et_emergency_contact_name);
        Object oldNameWatcher = et_name.getTag(R.id.et_emergency_contact_name);
        if (oldNameWatcher instanceof TextWatcher) {
            et_name.removeTextChangedListener((TextWatcher) oldNameWatcher);
        }
        helper.setText(R.id.et_emergency_contact_name,item.getContactName());
        TextWatcher nameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The target entry is found by the holder's adapter position when the edit
                // happens.
                getData().get(helper.getAdapterPosition()).setContactName(s.toString());
            }
        };
        et_name.addTextChangedListener(nameWatcher);
        // Storing the watcher under the field's own id lets the next bind of this recycled view
        // find and remove it.
        et_name.setTag(R.id.et_emergency_contact_name, nameWatcher);

        EditText et_phone=helper.getView(R.id.et_emergency_contact_phone);
        Object oldPhoneWatcher = et_phone.getTag(R.id.et_emergency_contact_phone);
        if (oldPhoneWatcher instanceof TextWatcher) {
            et_phone.removeTextChangedListener((TextWatcher) oldPhoneWatcher);
        }
        helper.setText(R.id.et_emergency_contact_phone,item.getContactPhone());
        TextWatcher phoneWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getData().get(helper.getAdapterPosition()).setContactPhone(s.toString());
            }
        };
        et_phone.addTextChangedListener(phoneWatcher);
        et_phone.setTag(R.id.et_emergency_contact_phone, phoneWatcher);
        // A null relationship code shows as empty text; otherwise ContactRelationshipEnum turns
        // the code into display text.
        helper.setText(R.id.tv_contactor_relation,item.getContactRelationship()==null?"": RosterConstant.ContactRelationshipEnum.getValueByCode(item.getContactRelationship()));
    }
}
