/*
 * Links the task list screen with its loader. requestList takes a refresh flag that comes back
 * unchanged in onSuccess, so the view knows whether to replace its rows or append to them. Errors
 * reach the view through onFailure, which carries no detail.
 */
package com.brarerix.common.plan.plan_detail.task;

import com.brarerix.common.plan.model.request.TaskListRequest;
import com.brarerix.common.plan.model.result.TaskListResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class TaskContract {

    interface View extends BaseView {

        void onSuccess(boolean isRefresh, TaskListResult result1);

        void onFailure();
    }

    interface Presenter extends BasePresenter<View> {


        void requestList(boolean isRefresh, boolean progress, TaskListRequest request);
    }
}
