/*
 * Sends the edit request as a POST body to a fixed endpoint. It parses the reply into a Response
 * that wraps DepartmentWorkPlanEditRequest and hands that reply's data to the view.
 */
package com.brarerix.common.plan.plan_detail.detail.work_plan_department;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.plan.model.request.DepartmentWorkPlanEditRequest;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class WorkPlanDetailPresenter extends BasePresenterImpl<WorkPlanDetailContract.View> implements WorkPlanDetailContract.Presenter {

    @Override
    public void editWork(DepartmentWorkPlanEditRequest departmentWorkPlanEditRequest) {
        String url = "https://plan-api.example/api-crm-plan/v1/crm/plan/signWork";
        // The TypeToken keeps the generic type Response<DepartmentWorkPlanEditRequest> for
        // deserialization. Only a success listener is passed here, so editWorkSuccess is called
        // only from that listener.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<DepartmentWorkPlanEditRequest>>() {
                }.getType(), new OnSuccessListener<Response<DepartmentWorkPlanEditRequest>>() {
            @Override
            public void success(Request originalRequest, Response<DepartmentWorkPlanEditRequest> response) {
                mView.editWorkSuccess(response.getData());
            }
        }).url(url).showProgress(mView.getContext()).post(departmentWorkPlanEditRequest);
    }
}
