/*
 * Binds one ContactsListBean to a contacts_select_item row: name, salutation, first-contact tag,
 * position, phone and a check icon. The check icon is registered for child clicks, so a tap on it
 * reaches the listener ContactsSelectActivity sets, which toggles isChecked and redraws the row.
 */
package com.brarerix.crm.contacts.contacts_select;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.contacts.model.result.ContactsListBean;

public class ContactsSelectAdapter extends BaseQuickAdapter<ContactsListBean, BaseViewHolder> {

    public ContactsSelectAdapter() {
        super(R.layout.contacts_select_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactsListBean item) {
        TextView respecter = helper.getView(R.id.tv_respecter);
        TextView tvFirstContact = helper.getView(R.id.tv_first_contact);
        TextView job = helper.getView(R.id.job);
        TextView phone = helper.getView(R.id.phone);
        helper.setText(R.id.tv_contacts_name, item.getContactsName());
        // A contactsCalled of 0, 1 or 2 maps to one of three labels, and any other value shows an
        // empty label. When it is null, the label is cleared.
        if(item.getContactsCalled()!=null){
            CRMUtils.setText(respecter, item.getContactsCalled().intValue() == 0 ? "未知" : item.getContactsCalled().intValue() == 1 ? "先生" : item.getContactsCalled().intValue() == 2 ? "女士" : "");
        } else {
            CRMUtils.setText(respecter, "");
        }
        // Rows whose isContactsFirst is true show the tag; the others use GONE so it takes no
        // space.
        if (item.isContactsFirst()) {
            tvFirstContact.setVisibility(View.VISIBLE);
        } else {
            tvFirstContact.setVisibility(View.GONE);
        }
        CRMUtils.setText(job, item.getContactsPosition());
        CRMUtils.setText(phone, item.getContactsPhone());

        ImageView checkBox = helper.getView(R.id.img_check);
        // Rows are recycled, so both icons are set explicitly; setting only the checked one would
        // leave stale checks on reused rows.
        if (item.isChecked()) {
            checkBox.setImageResource(R.drawable.ic_checkbox_checked);
        } else {
            checkBox.setImageResource(R.drawable.ic_checkbox_uncheck);
        }

        helper.addOnClickListener(R.id.img_check);
    }
}
