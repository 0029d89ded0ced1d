/*
 * Pairs a view and a presenter for the paged progress list: requestList starts a load, and its
 * isRefresh flag comes back unchanged through onSuccess, or the load ends in onFailure.
 */
package com.brarerix.common.plan.plan_detail.progress.work_progress;

import com.brarerix.common.plan.model.request.ProgressListRequest;
import com.brarerix.common.plan.model.result.ProgressListResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class WorkProgressContract {

    interface View extends BaseView {

        /**
         * The view uses isRefresh to decide whether to replace its rows or append to them.
         */
        void onSuccess(boolean isRefresh, ProgressListResult result);

        void onFailure();
    }

    interface Presenter extends BasePresenter<View> {

        void requestList(boolean isRefresh, boolean showLoading, ProgressListRequest request);
    }
}
