/*
 * Declares the view and presenter pair for the contacts management screen. The presenter runs the
 * contact search and the permission organization tree request, and reports back through the view's
 * callbacks.
 */
package com.brarerix.crm.contacts.contacts_manager;

import com.brarerix.crm.consumer_manage.consumer_manage.LimitTreeBean;
import com.brarerix.crm.contacts.model.request.SearchContactsDTO;
import com.brarerix.crm.contacts.model.result.ContactsListResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class ContactsManagerContract {
    interface View extends BaseView {
        /**
         * clear tells the view whether to replace its rows or append the new page to them.
         */
        void onSuccess(boolean clear, ContactsListResult result);
        void onFailure();
        //回调权限组织树
        void requestLimitTreeSuccess(List<LimitTreeBean> data);
    }

    interface Presenter extends BasePresenter<ContactsManagerContract.View> {
        void requestList(boolean clear, boolean showProgress, SearchContactsDTO dto);
        //查询权限组织树
        void requestLimitTreeList(String companyId);
    }
}
