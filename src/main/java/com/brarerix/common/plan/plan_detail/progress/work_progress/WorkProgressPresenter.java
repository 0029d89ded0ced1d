/*
 * Sends one POST for a page of a plan's progress list and routes the outcome back to the view. The
 * response is parsed as Response<ProgressListResult> through a Gson TypeToken. Only the data part
 * reaches onSuccess, together with the isRefresh flag captured from the call. An HTTP failure
 * calls onFailure without passing any details. The request carries the view's network tag, and a
 * loading dialog is attached only when the caller asks for one.
 */
package com.brarerix.common.plan.plan_detail.progress.work_progress;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.callback.OnFailureListener;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.plan.model.request.ProgressListRequest;
import com.brarerix.common.plan.model.result.ProgressListResult;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class WorkProgressPresenter extends BasePresenterImpl<WorkProgressContract.View>
        implements WorkProgressContract.Presenter {
    @Override
    public void requestList(final boolean isRefresh,boolean isShowLoading, ProgressListRequest request) {
        // The anonymous TypeToken subclass keeps the nested generic type at runtime, so Gson can
        // build Response<ProgressListResult>.
        Request httpRequest = HttpClient
                .request(mView.getNetTag(), new TypeToken<Response<ProgressListResult>>() {
                }.getType(), new OnSuccessListener<Response<ProgressListResult>>() {
                    @Override
                    public void success(Request request, Response<ProgressListResult> response) {
                        // The fragment treats a null data part as an empty response and undoes a
                        // load-more page advance.
                        mView.onSuccess(isRefresh, response.getData());
                    }
                })
                .onFailure(new OnFailureListener() {
                    @Override
                    public void onFailure(HttpFailure failure) {
                        mView.onFailure();
                    }
                });
        // The fragment's refresh and load-more calls pass false, so only the first load and the
        // reload after creating progress show this dialog.
        if (isShowLoading) {
            httpRequest.showProgress(mView.getContext());
        }

        httpRequest
                .url("https://api.example/api-crm-plan/v1/crm/plan/selectPlanScheduleListTimeShaft")
                .post(request);
    }
}
