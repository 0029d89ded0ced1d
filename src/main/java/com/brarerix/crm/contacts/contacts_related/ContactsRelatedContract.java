/*
 * Declares the view and presenter pair for the customer's related-contacts list screen.
 */
package com.brarerix.crm.contacts.contacts_related;

import com.brarerix.crm.contacts.model.request.SearchContactsDTO;
import com.brarerix.crm.contacts.model.result.ContactsListResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ContactsRelatedContract {
    interface View extends BaseView {
        void onSuccess(boolean clear, ContactsListResult result);
        void onFailure();
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * The refresh layout travels with the request, so HttpClient receives it alongside the
         * search DTO.
         */
        void requestList(SmartRefreshLayout refreshLayout, boolean clear, SearchContactsDTO dto);
    }
}
