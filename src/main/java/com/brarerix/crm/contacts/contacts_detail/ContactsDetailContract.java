/*
 * Pairs the contact detail view's callbacks with the presenter requests that feed them.
 * queryContactsDetail answers through setContactsDetail, and deleteContacts answers through
 * deleteSuccess.
 */
package com.brarerix.crm.contacts.contacts_detail;

import com.brarerix.crm.contacts.model.request.ContactsDeleteRequest;
import com.brarerix.crm.contacts.model.result.ContactsDetailBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class ContactsDetailContract {
    interface View extends BaseView {
        //获取到的联系人详情
        void setContactsDetail(ContactsDetailBean mResult);

        //删除成功
        void deleteSuccess();

    }

    interface Presenter extends BasePresenter<View> {
        //获取联系人详情
        void queryContactsDetail(String contactId, String companyId);

        //删除联系人
        void deleteContacts(ContactsDeleteRequest request);

    }

}
