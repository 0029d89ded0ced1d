/*
 * Sends the list screen's two network calls and passes each successful result back to the view. A
 * page request is posted with the query object as its body, and the response is parsed through a
 * TypeToken into a page of results whose inner data goes to the view. A delete is sent as a GET
 * with the id as a string.
 */
package com.brarerix.oa.approval.process_management.list;

import com.brarerix.base.model.PageUtil;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.model.request.approval.PageApproveProcessDTO;
import com.brarerix.oa.model.result.approval.PageApprovalProcessResult;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 审批流程管理审批流程调用接口
 */
public class ApprovalProcessManagementPresenter extends BasePresenterImpl<ApprovalProcessManagementContract.View> implements ApprovalProcessManagementContract.Presenter {

    @Override
    public void pageApproveProcess(PageApproveProcessDTO dto, SmartRefreshLayout smartRefreshLayout, boolean showProgress) {
        Request<PageUtil<PageApprovalProcessResult>> request = HttpClient.<PageUtil<PageApprovalProcessResult>>request(
                mView.getNetTag(),
                new TypeToken<Response<PageUtil<PageApprovalProcessResult>>>() {
                }.getType(),
                (rawData, data) -> mView.pageApproveProcess(data.getData())
        ).url("https://api.example/api-approve/v1/oa/approve/process/pageApproveProcess");

        // The progress dialog is shown only for the onResume load; refresh and load-more skip it.
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        request.post(dto, smartRefreshLayout);
    }

    @Override
    public void deleteApproveProcess(Long id, int position) {
        HttpClient.request(mView.getNetTag(),
                (rawData, data) -> mView.deleteApproveProcess(position))
                .showProgress(mView.getContext())
                .url("https://api.example/api-approve/v1/oa/approve/process/delApproveProcess")
                .get(String.valueOf(id));
    }
}
