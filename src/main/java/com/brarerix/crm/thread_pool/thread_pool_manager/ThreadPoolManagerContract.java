/*
 * Defines the link between the clue-pool screen and its presenter: the presenter takes three
 * requests (type dictionary, pool list, paged clue list) and answers through the view's callbacks,
 * with onFailure for failed clue loads.
 */
package com.brarerix.crm.thread_pool.thread_pool_manager;

import com.brarerix.crm.model.TypeModel;
import com.brarerix.crm.thread.model.result.ClueListResult;
import com.brarerix.crm.thread_pool.model.request.ThreadPoolListRequest;
import com.brarerix.crm.thread_pool.model.request.ThreadlListRequest;
import com.brarerix.crm.thread_pool.model.result.ThreadPoolListResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

/**
 *
 * Description：线索池管理

 */
public class ThreadPoolManagerContract {
    /**
     * Callbacks the activity implements to receive each reply.
     */
    interface View extends BaseView {
        void queryTypeListSuccess(String type, List<TypeModel> list);

        void requestPoolListSuccess(ThreadPoolListResult result);

        void onSuccess(boolean isLoadMore, ClueListResult result);

        void onFailure();
    }

    interface Presenter extends BasePresenter<View> {
        void queryAllType(String type);

        /**
         * The activity passes pageNum == 1 as showImg and its isRefresh argument as showLoading.
         */
        void requestPoolList(boolean showImg, boolean showLoading, ThreadPoolListRequest request);

        void requestList(boolean showImg, boolean showLoading, ThreadlListRequest request);
    }
}
