/*
 * Shows a contact's chance-record count and related-contact count, and opens a detail screen when
 * either one is tapped. newInstance stores the contact and customer ids in the arguments, and
 * initData reads them back and asks the presenter for the counts. The presenter later calls
 * setContactsMore to fill the two TextViews. onClick and getMoreInfo reuse the ids held in fields,
 * while consumerName and primaryContent are public fields that callers must assign before a tap,
 * or null is sent in their place.
 */
package com.brarerix.crm.contacts.more_information;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brarerix.crm.R;
import com.brarerix.crm.chance.chance_record.ChanceRecordActivity;
import com.brarerix.crm.contacts.contacts_related.ContactsRelatedActivity;
import com.brarerix.crm.contacts.model.result.ContactsMoreBean;
import com.brarerix.mvp.BaseMVPFragment;

public class MoreInformationFragment extends BaseMVPFragment<MoreInformationContract.View, MoreInformationPresenter>
        implements MoreInformationContract.View
        , View.OnClickListener {

    private TextView mBusiness;
    private TextView mRelatedContacts;

    public String contactsId, customerId;

    public String consumerName, primaryContent, customerStatus;

    /**
     * The argument keys used here must match the ones read back in initData.
     */
    public static MoreInformationFragment newInstance(String contactId, String consumerId) {

        Bundle bundle = new Bundle();
        MoreInformationFragment mMoreInformationFragment = new MoreInformationFragment();
        bundle.putString("contact_id", contactId);
        bundle.putString("consumer_id", consumerId);
        mMoreInformationFragment.setArguments(bundle);

        return mMoreInformationFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.contacts_fragment_more_information;
    }

    @Override
    protected void initView(android.view.View root) {
        mBusiness = root.findViewById(R.id.business);
        mRelatedContacts = root.findViewById(R.id.related_contacts);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        contactsId = getArguments().getString("contact_id");
        customerId = getArguments().getString("consumer_id");


        // Unlike getMoreInfo, this calls the presenter even when an id is missing from the
        // arguments.
        mPresenter.queryMoreInformation(contactsId, customerId);


    }

    @Override
    protected void initListener() {
        mBusiness.setOnClickListener(this);
        mRelatedContacts.setOnClickListener(this);
    }

    @Override
    public void onClick(android.view.View view) {
        int id = view.getId();
        // One Intent serves both branches, and the target activity class is passed separately to
        // the two-argument startActivity.
        Intent intent = new Intent();
        if (id == mBusiness.getId()) {
            intent.putExtra("source_code", 2);
            intent.putExtra("contact_id", contactsId);
            startActivity(intent, ChanceRecordActivity.class);
        } else if (id == mRelatedContacts.getId()) {
            intent.putExtra("source_code", 105);
            intent.putExtra("consumer_id", customerId);
            intent.putExtra("contact_id", contactsId);
            intent.putExtra("consumer_name", consumerName);
            intent.putExtra("have_first_contact", primaryContent);
            intent.putExtra("contact_operate", 70008);
            startActivity(intent, ContactsRelatedActivity.class);
        }
    }

    /**
     * Re-queries the counts only when both ids are non-empty. Before initData has stored them both
     * fields are null, so nothing happens.
     */
    public void getMoreInfo(){
       if (!TextUtils.isEmpty(contactsId)&&!TextUtils.isEmpty(customerId)){
           mPresenter.queryMoreInformation(contactsId, customerId);
       }

    }

    @Override
    public void setContactsMore(ContactsMoreBean contactsMoreBean) {
        if (contactsMoreBean == null) return;
        // String.valueOf is needed here because TextView.setText(int) would treat the count as a
        // string resource id.
        mBusiness.setText(String.valueOf(contactsMoreBean.getChanceRecord()));
        mRelatedContacts.setText(String.valueOf(contactsMoreBean.getCorrelationContacts()));

    }
}
