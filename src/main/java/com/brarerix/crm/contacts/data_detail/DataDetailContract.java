/*
 * Declares the contact data-card pair: the presenter fetches a contact's detail by contact id and
 * team id, and the view receives it through setContactsDetail.
 */
package com.brarerix.crm.contacts.data_detail;

import com.brarerix.crm.contacts.model.result.ContactsDetailBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * 资料卡片的约束接口
 */
public class DataDetailContract {

    interface Presenter extends BasePresenter<View> {
        void queryContactsDetail(String contactsId, String teamId);
    }


    interface View extends BaseView {
        void setContactsDetail(ContactsDetailBean bean);
    }

}
