/*
 * Declares the MVP pair for the child-customer list: the view asks for a page, and the presenter
 * reports the parsed result back.
 */
package com.brarerix.crm.consumer_manage.detail_down_customer_fragment;

import com.brarerix.crm.model.result.consumer_manage.ConsumerManageVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class DownCustomerListContract {

    interface Presenter extends BasePresenter<View> {

        /**
         * isRefresh is carried through to the reply so the view knows whether to replace or
         * append.
         */
        void requestList(boolean isRefresh, boolean showProgress, String customerId, int page);
    }

    interface View extends BaseView {

        void requestListSuccess(boolean isRefresh, ConsumerManageVO result);
    }
}
