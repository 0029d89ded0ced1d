/*
 * Pairs the add-contact view and presenter: addContact sends the form, and addContactSuccess tells
 * the view it was accepted.
 */
package com.belmetec.esp.depend.government.add_company_contact;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * 新增企业联系人页
 */
public class AddCompanyContactContract {

    interface View extends BaseView {
        void addContactSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        void addContact(AddContactDTO contactDTO);
    }
}
