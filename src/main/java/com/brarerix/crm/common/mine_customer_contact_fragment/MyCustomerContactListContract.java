/*
 * Defines the MVP pair for the contact list. The whole list for one customer arrives in a single
 * callback, with no paging.
 */
package com.brarerix.crm.common.mine_customer_contact_fragment;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

/**
 * 联系人
 *
 */

public class MyCustomerContactListContract {

    interface View extends BaseView {

        void requestListSuccess(List<MyCustomerContactListBean> list);

    }

    interface Presenter extends BasePresenter<View> {
        /**
         * consumerId is the customer whose contacts are fetched.
         */
        void requestList(String consumerId);

    }
}
