/*
 * Implements the create-screen presenter over HttpClient, tagging each request with the view's net
 * tag and showing progress on the view's context. Initial loading falls through a chain: if the
 * reviewer lookup fails it queries the draft, and if the draft query fails it queries the last
 * submission. The last-submission query does nothing in edit mode. Commit posts the DTO to a
 * submit endpoint or a draft endpoint, depending on isCommit.
 */
package com.brarerix.crm.reimburse.reimburse_create;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.model.request.reimburse.ReimburseCreateDTO;
import com.brarerix.crm.reimburse.model.DraftCrmReimburseVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.model.result.approval.ApprovesAndRecipientVO;
import com.brarerix.oa.model.result.approval.CustomApprovesAndRecipientVo;
import com.google.gson.reflect.TypeToken;

public class ReimburseCreatePresenter extends BasePresenterImpl<ReimburseCreateContract.View> implements ReimburseCreateContract.Presenter {

    @Override
    public void queryCustomReviewerAndRecipientsByTypeId(String typeId) {
        // The typeId is passed to get() as the request argument. On success the data goes straight
        // to the view; on failure the draft query starts with isEdit false, so the chain can still
        // reach the last-submission lookup.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<CustomApprovesAndRecipientVo>>() {
                }.getType(),
                (request, response) -> {
                    CustomApprovesAndRecipientVo data = response.getData();
                    mView.queryCustomReviewerAndRecipientsByTypeId(data);
                })
                .url("https://api.example/api-approve/v1/oa/approve/process/queryCustomReviewerAndRecipientsByTypeId")
                // 若获取不到默认的,也查询草稿进行回填
                .onFailure(failure -> queryDraft(false))
                .showProgress(mView.getContext())
                .get(typeId);
    }

    @Override
    public void queryDraft(boolean isEdit) {
        // On failure the same isEdit flag is passed on to queryLast, so in edit mode the chain
        // ends here without a further request.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<DraftCrmReimburseVO>>() {
                }.getType(),
                (request, response) -> mView.queryDraftSuccess(response.getData()))
                // 查询草稿失败, 就查上一笔提报
                .onFailure(failure -> queryLast(isEdit))
                .url("https://api.example/api-approve/v1/oa/approve/crm/getExpenseDraft")
                .showProgress(mView.getContext())
                .get();
    }

    @Override
    public void queryLast(boolean isEdit) {
        // 编辑模式下不再查询上一笔提报
        if (isEdit) {
            return;
        }
        // The fixed id string is passed unchanged to OAUtils.queryLastSubmit. Only a success
        // reaches the view, and the empty onFailure means a failed lookup sends no callback.
        OAUtils.queryLastSubmit(mView.getContext(), mView.getNetTag(), "1565750481980175", new OAUtils.OnQueryLastApprovalListener() {
            @Override
            public void onSuccess(ApprovesAndRecipientVO approvesAndRecipientVO) {
                mView.queryLastSuccess(approvesAndRecipientVO);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    @Override
    public void commit(boolean isCommit,
                       ReimburseCreateDTO createOrderDTO) {
        // The request is built with its success handler before the URL is chosen, so both
        // endpoints share one handler that sends isCommit and the returned string to
        // commitSuccess.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>() {
                }.getType(),
                (request1, response) -> mView.commitSuccess(isCommit, response.getData()));

        // 根据是否需要提交走不同的接口
        if (isCommit) {
            request.url("https://api.example/api-approve/v1/oa/approve/crm/saveExpense");
        } else {
            request.url("https://api.example/api-approve/v1/oa/approve/crm/saveExpenseDraft");
        }

        request.showProgress(mView.getContext())
                .post(createOrderDTO);
    }
}
