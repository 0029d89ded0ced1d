/*
 * Posts a WorkPlanAddRequest either to the work-plan insert endpoint or to the plan update
 * endpoint, showing progress on the view's context. It tells the view once the call succeeds. The
 * response is parsed as Response<WorkPlanAddRequest>, but its body is never read, so only reaching
 * the success callback matters.
 */
package com.brarerix.common.plan.plan_create.work_plan_create;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.plan.model.request.WorkPlanAddRequest;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class WorkPlanCreatePresenter extends BasePresenterImpl<WorkPlanCreateContract.View> implements WorkPlanCreateContract.Presenter {
    @Override
    public void addWorkPlan(WorkPlanAddRequest request) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<WorkPlanAddRequest>>() {
                }.getType(),
                new OnSuccessListener<Response<WorkPlanAddRequest>>() {
                    @Override
                    public void success(Request request, Response<WorkPlanAddRequest> response) {
                        mView.addSuccess();
                    }
                })
                .url("https://api.example/api-crm-plan/v1/crm/plan/insertWork")
                .showProgress(mView.getContext())
                .post(request);
    }

    @Override
    public void editPlan(WorkPlanAddRequest request) {
        // Posts to the same update endpoint as the sell plan presenter's editPlan, but with a
        // WorkPlanAddRequest body.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<WorkPlanAddRequest>>() {
                }.getType(),
                new OnSuccessListener<Response<WorkPlanAddRequest>>() {
                    @Override
                    public void success(Request request, Response<WorkPlanAddRequest> response) {
                        mView.editSuccess();
                    }
                })
                .url("https://api.example/api-crm-plan/v1/crm/plan/update")
                .showProgress(mView.getContext())
                .post(request);
    }
}
