/*
 * Defines the calls between the parent-customer picker and its presenter: the view asks for one
 * page of candidates, and the presenter reports back with the data or a failure.
 */
package com.brarerix.crm.consumer_manage.select_up_consumer;

import com.brarerix.crm.model.result.consumer_manage.ConsumerSelectVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class SelectUpConsumerContract {

    interface Presenter extends BasePresenter<View> {
        /**
         * consumerId and searchText are sent as request parameters, and page is the 1-based page
         * number.
         */
        void requestList(boolean isRefresh, boolean showProgress, String consumerId, String searchText, int page);
    }

    interface View extends BaseView {
        /**
         * isRefresh is passed back unchanged, so the view knows whether to replace its list or
         * append to it.
         */
        void requestListSuccess(boolean isRefresh, ConsumerSelectVO data);

        void requestListFailure();
    }

}
