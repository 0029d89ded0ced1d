/*
 * Sends one POST per call to the plan node list endpoint, tagged with the view's net tag. The
 * reply is routed back to the view: its data with the refresh flag unchanged on success, or a bare
 * onFailure. The TypeToken tells HttpClient to parse the body as Response<PointListResult>.
 */
package com.brarerix.common.plan.work_plan_detail.point;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.callback.OnFailureListener;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.plan.model.request.PointListRequest;
import com.brarerix.common.plan.model.result.PointListResult;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class PointPresenter extends BasePresenterImpl<PointContract.View> implements PointContract.Presenter {
    @Override
    public void requestList(boolean isRefresh, boolean isProgress, PointListRequest request) {
        // The anonymous TypeToken subclass keeps the full generic type at runtime, which Gson
        // needs to parse nested generics.
        Request request1 = HttpClient.request(mView.getNetTag(), new TypeToken<Response<PointListResult>>() {
        }.getType(), new OnSuccessListener<Response<PointListResult>>() {
            @Override
            public void success(Request request, Response<PointListResult> response) {
                // getData() can be null; the fragment's onSuccess returns early in that case.
                mView.onSuccess(isRefresh, response.getData());
            }
        }).onFailure(new OnFailureListener() {
            @Override
            public void onFailure(HttpFailure httpFailure) {
                mView.onFailure();
            }
        });
        // The fragment asks for a progress dialog only on the first load and on reloads after a
        // child screen.
        if (isProgress) {
            request1.showProgress(mView.getContext());
        }
        // The request object is posted as the body; the URL is chained after both listeners are
        // attached.
        request1.url("https://api.example/api-crm-plan/v1/crm/plan/selectPlanNodeList").post(request);
    }
}
