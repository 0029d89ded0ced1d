/*
 * Implements the creation presenter with one HttpClient request per contract method. Each request
 * is tagged with the view's network tag and shows progress, and its unwrapped response data goes
 * to the matching View callback. A failed draft query chains into the last-approver query, which
 * returns early when isAdd is true.
 */
package com.brarerix.crm.refund.refund_manage_create;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.model.request.refund.RefundCreateDTO;
import com.brarerix.crm.refund.model.DraftRefundVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.model.result.approval.ApprovesAndRecipientVO;
import com.brarerix.oa.model.result.approval.CustomApprovesAndRecipientVo;
import com.google.gson.reflect.TypeToken;

public class RefundCreatePresenter extends BasePresenterImpl<RefundCreateContract.View>
        implements RefundCreateContract.Presenter {

    @Override
    public void queryCanRefundMoneyByOrderId(String orderId) {
        // The order id is the argument to get, and the refundable amount comes back as an unparsed
        // string.
        HttpClient.request(
                mView.getNetTag(),
                new TypeToken<Response<String>>() {
                }.getType(),
                (request, result) -> mView.queryCanRefundMoneyByOrderIdSuccess(result.getData()))
                .url("https://api.example/api-approve/v1/oa/approve/crm/selectOrderAbleRefundMoney")
                .showProgress(mView.getContext()).get(orderId);
    }

    @Override
    public void commit(boolean isCommit, RefundCreateDTO param) {
        // The request is built before its URL is chosen, so both branches share one response type
        // and one callback.
        Request request = HttpClient.request(
                mView.getNetTag(),
                new TypeToken<Response<String>>() {
                }.getType(),
                (request1, result) -> mView.commitSuccess(isCommit,result.getData()));

        // When true, the DTO is posted to the submit endpoint; when false, the same body goes to
        // the draft save endpoint.
        if (isCommit) {
            request.url("https://api.example/api-approve/v1/oa/approve/crm/saveRefund");
        } else {
            request.url("https://api.example/api-approve/v1/oa/approve/crm/saveRefundDraft");
        }

        request.showProgress(mView.getContext()).post(param);
    }

    @Override
    public void queryDraft(boolean isAdd) {
        // If fetching the draft fails, the failure handler calls queryLast with the same isAdd, so
        // previous approvers can still load for a record that is not new.
        HttpClient.request(
                mView.getNetTag(),
                new TypeToken<Response<DraftRefundVO>>() {
                }.getType(),
                (request, result) -> mView.queryDraftSuccess(result.getData()))
                .onFailure(e -> queryLast(isAdd))
                .url("https://api.example/api-approve/v1/oa/approve/crm/getRefundDraft")
                .showProgress(mView.getContext()).get();
    }

    @Override
    public void queryLast(boolean isAdd) {
        //isAdd为true时不查询上次提交
        if (isAdd) {
            return;
        }
        // Asks OAUtils for the last submission's approvers and recipients under a fixed type id;
        // only the success path reaches the view.
        OAUtils.queryLastSubmit(mView.getContext(),
                mView.getNetTag(), "1565750481980172", new OAUtils.OnQueryLastApprovalListener() {
                    @Override
                    public void onSuccess(ApprovesAndRecipientVO result) {
                        mView.queryLastSuccess(result);
                    }

                    @Override
                    public void onFailure() {

                    }
                });
    }

    @Override
    public void queryCustomReviewerAndRecipientsByTypeId(String orderId) {
        // Fetches the custom approval flow for the order id and forwards the response data
        // unchanged, which may be null.
        HttpClient.request(
                mView.getNetTag(),
                new TypeToken<Response<CustomApprovesAndRecipientVo>>() {
                }.getType(),
                (request, result) -> {
                    CustomApprovesAndRecipientVo customAppVo = result.getData();
                    mView.queryCustomReviewerAndRecipientsByTypeId(customAppVo);
                })
                .url("https://api.example/api-approve/v1/oa/approve/process/queryCustomReviewerAndRecipientsByTypeId")
                .onFailure(e -> {
                })
                .showProgress(mView.getContext()).get(orderId);
    }
}
