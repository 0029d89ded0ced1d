/*
 * Sends one page request for the task list as a POST body and routes the outcome back to the view.
 * The isAction flag is not sent: the success callback captures it and returns it unchanged to
 * onSuccess, so the fragment knows whether to replace or append. Failures reach onFailure with no
 * details, and the fragment decides from its own pageNum what to undo.
 */
package com.brarerix.common.plan.point_detail.point_trend;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.callback.OnFailureListener;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.plan.model.request.TaskListRequest;
import com.brarerix.common.plan.model.result.TaskListResult;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class PointTrendPresenter extends BasePresenterImpl<PointTrendContract.View> implements PointTrendContract.Presenter {
    @Override
    public void requestList(boolean isAction,boolean isFirst, TaskListRequest pointTrendRequest) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<TaskListResult>>() {
        }.getType(), new OnSuccessListener<Response<TaskListResult>>() {
            @Override
            public void success(Request request, Response<TaskListResult> response) {
                mView.onSuccess(isAction, response.getData());
            }
        })
                .onFailure(new OnFailureListener() {
                    @Override
                    public void onFailure(HttpFailure failure) {
                        mView.onFailure();
                    }
                });
        // Only the first load shows a progress indicator on the view's context.
        if (isFirst) {
            request.showProgress(mView.getContext());
        }
        request.url("https://api.example/api-task/v1/crm/task/selectList").post(pointTrendRequest);
    }
}
