/*
 * Binds a contact to a row of contacts_related_item, showing the name, customer name and mobile
 * number, and exposes only the call icon as a clickable child view.
 */
package com.brarerix.crm.contacts.contacts_related;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.contacts.model.result.ContactsListBean;

public class ContactsRelatedAdapter extends BaseQuickAdapter<ContactsListBean, BaseViewHolder> {

    public ContactsRelatedAdapter(){
        super(R.layout.contacts_related_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactsListBean item) {
        TextView mPhone = helper.getView(R.id.phone_number);
        helper.setText(R.id.tv_contacts_name, item.getContactsName())
              .setText(R.id.tv_company_name, item.getCustomerName());
        CRMUtils.setText(mPhone, item.getContactsPhone());
        // ContactsRelatedActivity reacts to this id by asking for call permission for the row.
        helper.addOnClickListener(R.id.img_call_phone);
    }
}
