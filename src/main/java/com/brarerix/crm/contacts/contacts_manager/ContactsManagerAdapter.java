/*
 * Binds one contact record to a row of the contacts_manager_item layout in a BaseQuickAdapter
 * list. convert fills the name, company, salutation, position, phone, role and birthday views from
 * the bean. It also registers four child views, so taps on them reach whatever
 * OnItemChildClickListener the owning screen sets.
 */
package com.brarerix.crm.contacts.contacts_manager;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.contacts.model.result.ContactsListBean;

public class ContactsManagerAdapter extends BaseQuickAdapter<ContactsListBean, BaseViewHolder> {

    public ContactsManagerAdapter(){
        super(R.layout.contacts_manager_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactsListBean item) {
        TextView mCompanyName = helper.getView(R.id.tv_company_name);
        TextView mRespecter = helper.getView(R.id.tv_respecter);
        TextView mJob = helper.getView(R.id.job);
        TextView mPhone = helper.getView(R.id.phone_number);
        TextView mRole = helper.getView(R.id.role);
        TextView mBirthday = helper.getView(R.id.birthday);

        helper.setText(R.id.tv_contacts_name, item.getContactsName());
        CRMUtils.setText(mCompanyName, item.getCustomerName());
        // Maps the salutation code to a label: 10001, 10002 and 10003 each pick one of the three
        // fixed strings, and any other code, such as 0, shows an empty string.
        CRMUtils.setText(mRespecter, item.getContactsCalled() == 10001 ? "未知" : (item.getContactsCalled() == 10002 ? "先生" : (item.getContactsCalled() == 10003 ? "女士" : "")));
        CRMUtils.setText(mJob, item.getContactsPosition());
        CRMUtils.setText(mPhone, item.getContactsPhone());
        CRMUtils.setText(mRole, item.getViewContactsRole());
        CRMUtils.setText(mBirthday, item.getContactsBirthday());
        // Taps on these four views go to the adapter's child-click listener, together with the row
        // position.
        helper.addOnClickListener(R.id.phone).addOnClickListener(R.id.note)
              .addOnClickListener(R.id.follow).addOnClickListener(R.id.img_call_phone);
    }

}
