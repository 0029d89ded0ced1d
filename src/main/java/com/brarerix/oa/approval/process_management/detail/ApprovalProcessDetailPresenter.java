/*
 * Issues the detail and delete requests for one process and forwards each outcome to the view.
 * Both requests pass the id as text to get() on the OA approval endpoints.
 */
package com.brarerix.oa.approval.process_management.detail;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.model.result.approval.GetApproveProcessDetailResult;
import com.google.gson.reflect.TypeToken;

public class ApprovalProcessDetailPresenter extends BasePresenterImpl<ApprovalProcessDetailContract.View> implements ApprovalProcessDetailContract.Presenter {
    @Override
    public void getApproveProcessDetail(long processId) {
        // Unlike the create presenter, this passes the response data straight to the view, even
        // when it is null. The activity's own null check then handles an empty payload.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<GetApproveProcessDetailResult>>() {
                }.getType(),
                (request, response) -> mView.getApproveProcessDetail(response.getData()))
                //获取审批流程详情
                .url("https://oa-api.example/api-approve/v1/oa/approve/process/getApproveProcess")
                .showProgress(mView.getContext())
                .get(String.valueOf(processId));
    }

    @Override
    public void deleteApproveProcess(Long processId) {
        // The delete request has no type token and forwards no data. The view is only told the
        // request returned, and the activity then finishes.
        HttpClient.request(mView.getNetTag(), (request, response) -> mView.deleteApproveProcess())
                .showProgress(mView.getContext())
                //删除审批流程
                .url("https://oa-api.example/api-approve/v1/oa/approve/process/delApproveProcess")
                .get(String.valueOf(processId));
    }
}
