/*
 * Pairs this screen's view and presenter: queryClueSeaList fetches one page, and the view gets
 * onSuccess, carrying the same isRefresh flag, or onFailure.
 */
package com.brarerix.crm.thread_pool.thread_pool_change;

import com.brarerix.crm.thread_pool.model.request.ThreadPoolListRequest;
import com.brarerix.crm.thread_pool.model.result.ThreadPoolListResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * 线索池合同
 */
public class ThreadPoolChangeContract {
    interface View extends BaseView {

        void onSuccess(boolean isRefresh, ThreadPoolListResult myThreadPoolListResult);

        void onFailure();
    }

    interface Presenter extends BasePresenter<View> {

        void queryClueSeaList(boolean isRefresh, boolean isProgress, ThreadPoolListRequest request);

    }
}
