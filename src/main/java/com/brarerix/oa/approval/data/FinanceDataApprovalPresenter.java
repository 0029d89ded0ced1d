/*
 * Presenter for the finance data approval screen. It reads the pending approval count, asks the
 * server to flush the approval backlog and then broadcasts a refresh event, loads a finance detail
 * list from an endpoint picked by a numeric type code, and submits an approval status update.
 * Every request is tagged with mView.getNetTag() and hands its parsed result back to mView through
 * a callback, so mView must be set before any of these methods runs.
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

public class FinanceDataApprovalPresenter extends BasePresenterImpl<FinanceDataApprovalContract.View> implements FinanceDataApprovalContract.Presenter {


    @Override
    public void getMsgCount() {
        // The anonymous TypeToken subclass keeps the generic type Response<ApprovalListNumVO>,
        // which erasure would otherwise drop, so the body parses into that type; user id then
        // company id are passed as the GET arguments.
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
            // Runs only from the success callback; the event carries the type passed in and the
            // label 审批 so subscribers to REFRESH_APPROVE_WAIT_DEAL receive both values.
            EventBusMode eventBusMode = new EventBusMode(EventBusType.REFRESH_APPROVE_WAIT_DEAL);
            eventBusMode.setTempInt(type);
            eventBusMode.setTempStr("审批");
            EventBus.getDefault().post(eventBusMode);
        }).url("https://server.example/api-approve/v1/oa/approve/public/flushBakclogApprove").get(SharedUtils.getCompanyId(), SharedUtils.getUserId());

    }

    @Override
    public void requestList(SmartRefreshLayout layout, boolean isRefresh, boolean needProgress, boolean isAppend, int type, ReqFinanceApproval req) {
        // The request is built first and its URL is set afterwards by type; the callbacks echo
        // type, isRefresh and isAppend back to the view, and a failure with no error object
        // reports code 0.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<ResFinance>>() {
        }.getType(), (request1, response) -> {
            mView.onSuccess(type, isRefresh, isAppend, response.getData());
        }).onFailure((e) -> {
            //加载失败回调;
            mView.onFailure(isAppend, e != null ? e.getCode() : 0);

        });
        // Each listed type code selects one BI endpoint, for example 220 leads to
        // getExpenseMoneyDetail; a code not listed sets no URL here before the post.
        switch (type) {
            case 207:
                //客户管理

                request.url("https://server.example/api-bi/api/v1/biCrm/getCustomerCostData");
                break;
            case 216:
                //退款

                request.url("https://server.example/api-bi/api/v1/biCrm/getRefundMoneyDetail");

                break;
            case 220:
                //费用报销

                request.url("https://server.example/api-bi/api/v1/biCrm/getExpenseMoneyDetail");

                break;

            case 221:
                //进货
                request.url("https://server.example/api-bi/api/v1/biCrm/getPurchaseDetail");

                break;

            case 222:
                //付款
                request.url("https://server.example/api-bi/api/v1/biCrm/getPaymentDetail");
                break;

            case 223:
                //绩效;
                request.url("https://server.example/api-bi/api/v1/biCrm/getSalaryDetail");
                break;

            case 219:
                //成本费用
                request.url("https://server.example/api-bi/api/v1/biCrm/getCostExpenseMoneyDetail");
                break;


        }

        // The progress indicator is attached before post so it covers this call; otherwise the
        // request runs without one.
        if (needProgress) {
            request.showProgress(mView.getContext());
        }
        request.post(req, layout);

    }


    /**
     * Clears the text, images and attachments on the caller's DTO before posting, so those fields
     * go out as null; on success the list position is handed to requestAgreeSuccess.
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
