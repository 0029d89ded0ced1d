/*
 * Drives the approval list screen through its view: it fetches the badge counts, asks the server
 * to flush the pending-approval cache, loads the waiting or finished approval list, and submits
 * approve or reject decisions for standard and custom flows. Each request is built on HttpClient
 * and tagged with the view's network tag. Most success handlers call straight back into mView, so
 * the view must be attached before any method runs. Cache refresh is the one call that reports
 * through EventBus instead of the view.
 */
package com.brarerix.oa.approval.data;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.model.request.approval.DataApproveListDTO;
import com.brarerix.oa.model.request.approval.UpdateApproveStatusDTO;
import com.brarerix.oa.model.request.approval.UpdateCustomApproveStatusDTO;
import com.brarerix.oa.model.result.approval.ApprovalListNumVO;
import com.brarerix.oa.model.result.approval.WaitMyApproveVO;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;

public class DataApprovalPresenter extends BasePresenterImpl<DataApprovalContract.View>
        implements DataApprovalContract.Presenter {

    @Override
    public void getMsgCount() {
        // The response is parsed as Response<ApprovalListNumVO>, and only its data part reaches
        // showMsgCount; the user id and the company id go as the GET arguments.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<ApprovalListNumVO>>() {
                }.getType(),
                new OnSuccessListener<Response<ApprovalListNumVO>>() {
                    @Override
                    public void success(Request request, Response<ApprovalListNumVO> response) {
                        mView.showMsgCount(response.getData());
                    }
                })
                .url("https://api.oa.example/api-approve/v1/oa/approve/public/queryApproveCount")
                .get(SharedUtils.getUserId(), SharedUtils.getCompanyId());
    }

    @Override
    public void refreshApproveCache(int position) {
        // The response body is ignored and success alone triggers the event. Listeners on
        // REFRESH_APPROVE_WAIT_DEAL get the list position in the int slot and a fixed label in the
        // string slot. Here the company id is passed before the user id.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
        }.getType(), (request, response) -> {
            EventBusMode eventBusMode = new EventBusMode(EventBusType.REFRESH_APPROVE_WAIT_DEAL);
            eventBusMode.setTempInt(position);
            eventBusMode.setTempStr("审批");
            EventBus.getDefault().post(eventBusMode);
        }).url("https://api.oa.example/api-approve/v1/oa/approve/public/flushBakclogApprove").get(SharedUtils.getCompanyId(), SharedUtils.getUserId());
    }

    @Override
    public void requestList(SmartRefreshLayout smartRefreshLayout, boolean isRefresh, boolean needProgress, boolean isFilterTag, int type,
                            DataApproveListDTO approveListDTO) {
        // The request is built first and only given its endpoint afterwards, so the type switch
        // decides where it goes. A failure with no failure object reports code 0 to the view.
        // isFilterTag is handed back on both the success and failure paths.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<WaitMyApproveVO>>() {
        }.getType(),
                (request1, response) -> mView.onSuccess(type, isRefresh, isFilterTag, response.getData()))
                .onFailure(httpFailure -> mView.onFailure(isFilterTag, httpFailure != null ? httpFailure.getCode() : 0));
        //待我审批
        switch (type) {
            case 0:
                request.url("https://api.oa.example/api-bi/api/v1/bi/queryWaitMyApproveInfos");
                break;
            case 1:
                //我已审批
                request.url("https://api.oa.example/api-bi/api/v1/bi/queryIFinishedApproveInfos");
                break;
        }
        // The progress dialog is shown only on request; the refresh layout is passed to post
        // alongside the body either way.
        if (needProgress) {
            request.showProgress(mView.getContext());
        }
        request.post(approveListDTO, smartRefreshLayout);
    }

    /* 审批/拒绝--通用 */
    public void requestAgree(UpdateApproveStatusDTO updateApproveStatusDTO, int position) {
        // Content, images and attachments are set to null on the caller's DTO before posting, so
        // those three fields go out empty and the caller's own object is changed too.
        updateApproveStatusDTO.setApproveContent(null);
        updateApproveStatusDTO.setImagesInfo(null);
        updateApproveStatusDTO.setAccessorysInfo(null);
        HttpClient.request(mView.getNetTag(), new OnSuccessListener<Response<Object>>() {
            @Override
            public void success(Request request, Response<Object> response) {
                // The view is told which row was acted on, not given the response body.
                mView.requestAgreeSuccess(position);
            }
        })
                .url("https://api.oa.example/api-approve/v1/oa/approve/public/updateStatusApprove")
                .showProgress(mView.getContext())
                .post(updateApproveStatusDTO);
    }

    /* 自定义审批提交 */
    public void requestCustomAgree(UpdateCustomApproveStatusDTO updateCustomApproveStatusDTO, int position) {
        // Custom-flow decisions post the DTO unchanged to a separate endpoint, but report success
        // through the same requestAgreeSuccess callback as the standard path.
        HttpClient.request(mView.getNetTag(), (request, response) -> mView.requestAgreeSuccess(position))
                .url("https://api.oa.example/api-oa-approval-process/oa/approve/custom/executeApprove")
                .showProgress(mView.getContext())
                .post(updateCustomApproveStatusDTO);
    }
}
