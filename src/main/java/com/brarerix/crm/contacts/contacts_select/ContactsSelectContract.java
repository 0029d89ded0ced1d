/*
 * Declares the two sides of the contact picker: the presenter's requestList loads a page for a
 * SearchContactsDTO, and the view gets back onSuccess with the isRefresh and isSearch flags of
 * that request, or onFailure with isSearch alone.
 */
package com.brarerix.crm.contacts.contacts_select;

import com.brarerix.crm.contacts.model.request.SearchContactsDTO;
import com.brarerix.crm.contacts.model.result.ContactsListResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 联系人表
 */

public class ContactsSelectContract {

    interface View extends BaseView {
        void onSuccess(boolean isRefresh, boolean isSearch, ContactsListResult contactsListResult);

        void onFailure(boolean isSearch);
    }

    interface Presenter extends BasePresenter<View> {
        void requestList(SmartRefreshLayout smartRefreshLayout, boolean isRefresh, boolean isSearch, SearchContactsDTO searchContactsDTO);
    }
}
