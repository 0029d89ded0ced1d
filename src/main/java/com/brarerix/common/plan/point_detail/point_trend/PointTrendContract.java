/*
 * Pairs a presenter that loads one page of tasks from a TaskListRequest with a view that is told
 * of failure, or of success together with the flag for replacing the list.
 */
package com.brarerix.common.plan.point_detail.point_trend;

import com.brarerix.common.plan.model.request.TaskListRequest;
import com.brarerix.common.plan.model.result.TaskListResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class PointTrendContract {
    interface Presenter extends BasePresenter<View> {
        void requestList(boolean isAction, boolean isFirst, TaskListRequest pointTrendRequest);
    }

    interface View extends BaseView {
        void onSuccess(boolean isAction, TaskListResult pointTrendBean);
        void onFailure();
    }
}
