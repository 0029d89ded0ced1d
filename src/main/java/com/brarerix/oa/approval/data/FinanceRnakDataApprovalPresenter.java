/*
 * Presenter for the finance ranking screen, built on FinanceRankDataApprovalContract. It reads the
 * pending approval count, flushes the approval backlog and then posts a refresh event, loads the
 * expense ranking list from one fixed endpoint, and submits an approval status update. Every
 * request is tagged with mView.getNetTag() and returns its parsed result to mView through a
 * callback.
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
import com.brarerix.oa.model.request.approval.UpdateApproveStatusDTO;
import com.brarerix.oa.model.result.approval.ApprovalListNumVO;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;

public class FinanceRnakDataApprovalPresenter extends BasePresenterImpl<FinanceRankDataApprovalContract.View> implements FinanceRankDataApprovalContract.Presenter {


    @Override
    public void getMsgCount() {
        // The TypeToken subclass captures Response<ApprovalListNumVO> so the body parses into that
        // type; user id then company id are the GET arguments.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<ApprovalListNumVO>>() {
        }.getType(), new OnSuccessListener<Response<ApprovalListNumVO>>() {
            @Override
            public void success(Request request, Response<ApprovalListNumVO> response) {
                mView.showMsgCount(response.getData());
            }
        }).url("https://server.example/api-approve/v1/oa/approve/public/queryApproveCount").get(SharedUtils.getUserId(), SharedUtils.getCompanyId());
    }

    @Override
    public void refreshApproveCache(int type) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
        }.getType(), (request, response) -> {
            // Only after the flush succeeds, an event of type REFRESH_APPROVE_WAIT_DEAL goes to
            // the default EventBus carrying the given type and the label 审批.
            EventBusMode eventBusMode = new EventBusMode(EventBusType.REFRESH_APPROVE_WAIT_DEAL);
            eventBusMode.setTempInt(type);
            eventBusMode.setTempStr("审批");
            EventBus.getDefault().post(eventBusMode);
        }).url("https://server.example/api-approve/v1/oa/approve/public/flushBakclogApprove").get(SharedUtils.getCompanyId(), SharedUtils.getUserId());

    }

    @Override
    public void requestList(SmartRefreshLayout layout, boolean isRefresh, boolean needProgress, boolean isAppend, int type, ReqFinanceApproval req) {
        // The ranking result parses as ResFinanceRank; type, isRefresh and isAppend are echoed to
        // the view on success, and a failure with no error object reports code 0.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<ResFinanceRank>>() {
        }.getType(), (request1, response) -> {
            mView.onSuccess(type, isRefresh, isAppend, response.getData());
        }).onFailure((e) -> {
            //加载失败回调;
            mView.onFailure(isAppend, e != null ? e.getCode() : 0);

        });
        // Unlike the type-based choice in the data presenter, every type goes to the same ranking
        // endpoint; here type only travels back to the view.
        request.url("https://server.example/api-bi/api/v1/biCrm/getExpenseRankingMoneyDetail");

        if (needProgress) {
            request.showProgress(mView.getContext());
        }
        request.post(req, layout);

    }


    /**
     * Nulls the content, images and attachments on the caller's DTO before posting it with a
     * progress indicator; on success the position goes back to requestAgreeSuccess.
     */
    public void requestAgree(UpdateApproveStatusDTO updateApproveStatusDTO, int position) {
        updateApproveStatusDTO.setApproveContent(null);
        updateApproveStatusDTO.setImagesInfo(null);
        updateApproveStatusDTO.setAccessorysInfo(null);
        HttpClient.request(mView.getNetTag(), new OnSuccessListener<Response<Object>>() {
            @Override
            public void success(Request request, Response<Object> response) {
                mView.requestAgreeSuccess(position);
            }
        }).url("https://server.example/api-approve/v1/oa/approve/public/updateStatusApprove").showProgress(mView.getContext()).post(updateApproveStatusDTO);

    }
}
