/*
 * Sends the invoice-creation screen's network calls and hands each decoded result to the attached
 * view. addInvoice posts the request to one of two endpoints depending on isSubmit. When the draft
 * lookup fails, queryDraft falls back to queryLast, and queryLast only loads the previous
 * approvers when invoiceCreate is false. Every HttpClient request is tagged with the view's net
 * tag and shows progress on the view's context.
 */
package com.brarerix.crm.invoice.invoice_create;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.invoice.model.request.InvoiceAddRequest;
import com.brarerix.crm.invoice.model.result.DraftInvoiceVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.model.result.approval.ApprovesAndRecipientVO;
import com.brarerix.oa.model.result.approval.CustomApprovesAndRecipientVo;
import com.google.gson.reflect.TypeToken;

public class InvoiceCreatePresenter extends BasePresenterImpl<InvoiceCreateContract.View> implements InvoiceCreateContract.Presenter {
    @Override
    public void queryAllType(String p_code) {
        // The lookup is delegated to CRMUtils; the lambda captures p_code and passes it back, so
        // the view knows which code the returned list belongs to.
        CRMUtils.querySelectType(mView.getContext(), mView.getNetTag(), p_code,
                typeModels -> mView.queryTypeListSuccess(p_code, typeModels));
    }

    @Override
    public void addInvoice(boolean isSubmit, InvoiceAddRequest request) {
        // The request is built first without a URL, so the endpoint can be chosen from isSubmit
        // before posting; the success callback captures isSubmit and passes it back unchanged.
        Request request1 = HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>() {
                }.getType()
                , new OnSuccessListener<Response<String>>() {
                    @Override
                    public void success(Request request, Response<String> response) {
                        mView.addInvoiceSuccess(isSubmit, response.getData());
                    }
                });
        // true posts to the final save endpoint and false to the draft endpoint; both reply with a
        // string payload that is forwarded as-is.
        if (isSubmit) {
            request1.url("https://crm-api.example/api-approve/v1/oa/approve/crm/saveInvoice");
        } else {
            request1.url("https://crm-api.example/api-approve/v1/oa/approve/crm/saveInvoiceDraft");
        }
                // The whole InvoiceAddRequest is sent as the POST body.
                request1.showProgress(mView.getContext())
                .post(request);
    }

    /**
     * A successful lookup passes getData straight to queryDraftSuccess with no null check. On
     * failure, control moves to queryLast with the same flag, so a non-create screen still gets
     * the previous approvers.
     */
    @Override
    public void queryDraft(final boolean invoiceCreate) {
        //首先检查是否存在草稿
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<DraftInvoiceVO>>() {
                }.getType()
                , new OnSuccessListener<Response<DraftInvoiceVO>>() {
                    @Override
                    public void success(Request request, Response<DraftInvoiceVO> response) {
                        mView.queryDraftSuccess(response.getData());
                    }
                }).onFailure(failure -> queryLast(invoiceCreate))
                .url("https://crm-api.example/api-approve/v1/oa/approve/crm/getInvoiceDraft")
                .showProgress(mView.getContext())
                .get();
    }

    @Override
    public void queryLast(final boolean invoiceCreate) {
        // Returns at once when invoiceCreate is true, so the last-submit lookup and its view
        // callback only happen for false.
        if (invoiceCreate)return;
        //查询上次提交人员
        OAUtils.queryLastSubmit(mView.getContext(), mView.getNetTag(), "1565750481980174", new OAUtils.OnQueryLastApprovalListener() {
            @Override
            public void onSuccess(ApprovesAndRecipientVO result) {
                mView.queryLastSuccess(result);
            }

            // Failure is ignored: the view gets no callback and no message.
            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * typeId is passed to get() as the request argument. The onFailure handler is empty, so the
     * view is only called on success.
     */
    @Override
    public void queryCustomReviewerAndRecipientsByTypeId(String typeId) {
        //查询自定义审批流
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<CustomApprovesAndRecipientVo>>() {
        }.getType(), new OnSuccessListener<Response<CustomApprovesAndRecipientVo>>() {
            @Override
            public void success(Request request, Response<CustomApprovesAndRecipientVo> response) {
                CustomApprovesAndRecipientVo vo = response.getData();
                mView.queryCustomReviewerAndRecipientsByTypeId(vo);
            }
        }).url("https://crm-api.example/api-approve/v1/oa/approve/process/queryCustomReviewerAndRecipientsByTypeId")
                .onFailure(failure -> {
        }).showProgress(mView.getContext()).get(typeId);
    }
}
