/*
 * Sends approval-message queries and approval status updates over HTTP, tagging each request with
 * the view's network tag. requestList posts the query together with the given refresh layout and
 * returns the parsed data to the view with the caller's first-page flag, or reports a failure.
 * updateApproveStatus posts a status change behind a progress dialog and tells the view when it
 * succeeds.
 */
package com.brarerix.esp.message.approve_remind;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.esp.model.message.ApproveRemindDTO;
import com.brarerix.esp.model.message.ApproveRemindVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.model.request.approval.UpdateApproveStatusDTO;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ApproveRemindPresenter extends BasePresenterImpl<ApproveRemindContract.View> implements ApproveRemindContract.Presenter {


    @Override
    public void requestList(final boolean isFirstPage, SmartRefreshLayout smartRefreshLayout, boolean showProgress, ApproveRemindDTO dto) {
        // The TypeToken keeps the generic type Response of ApproveRemindVO at runtime so the body
        // can be parsed into it; isFirstPage is captured and passed back unchanged.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<ApproveRemindVO>>() {
        }.getType(), (request1, result) -> {
            mView.requestListSuccess(isFirstPage, result.getData());
        }).onFailure(httpFailure -> {
            mView.requestListFailure();
        }).url("https://api.example/api-approve/v1/oa/approve/public/queryApproveMessage");

        if (showProgress) {
            request.showProgress(mView.getContext());
        }

        request.post(dto,smartRefreshLayout);

    }

    public void updateApproveStatus(UpdateApproveStatusDTO dto) {
        HttpClient.request(mView.getNetTag(), (request, result) -> {
            mView.updateStatusSuccess();
        }).url("https://api.example/api-approve/v1/oa/approve/public/updateStatusApprove").showProgress(mView.getContext()).post(dto);
    }
}
