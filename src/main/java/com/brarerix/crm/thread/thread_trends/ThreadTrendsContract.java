/*
 * Declares the day-grouped trend screen's contract: the presenter queries a page of dynamics, and
 * the view receives either the result with its refresh flag or a failure callback.
 */
package com.brarerix.crm.thread.thread_trends;

import com.brarerix.crm.contacts.model.request.QueryDynamicListRequest;
import com.brarerix.crm.contacts.model.result.DynamicListResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class ThreadTrendsContract {

    interface View extends BaseView {

        void onSuccess(boolean isRefresh, DynamicListResult dynamicListResult);

        void onFailure();
    }

    interface Presenter extends BasePresenter<ThreadTrendsContract.View> {
        void queryDynamicList(boolean isRefresh, boolean isFirst, QueryDynamicListRequest request);
    }
}
