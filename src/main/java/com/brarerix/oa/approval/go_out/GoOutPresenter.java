/*
 * Issues the go-out screen's network calls through HttpClient and OAUtils and hands each result to
 * the view. Failures chain into fallbacks: a failed approver config load starts a draft load with
 * customApprove false, and a failed draft load asks for the last submission, which does nothing
 * when customApprove is true. Image upload and saving are separate calls, so the view uploads
 * attachments between them.
 */
package com.brarerix.oa.approval.go_out;

import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.callback.OnFailureListener;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.model.request.approval.AddGoOutDTO;
import com.brarerix.oa.model.result.approval.ApprovesAndRecipientVO;
import com.brarerix.oa.model.result.approval.CustomApprovesAndRecipientVo;
import com.brarerix.oa.model.result.approval.DraftGoOutVO;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.util.List;

public class GoOutPresenter extends BasePresenterImpl<GoOutContract.View> implements GoOutContract.Presenter {

    @Override
    public void queryDraft(String typeId, boolean customApprove) {
        // Draft GET keyed by the type id literal and the current user id; the response body goes
        // to the view unchecked, null included.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<DraftGoOutVO>>(){}.getType(),
                new OnSuccessListener<Response<DraftGoOutVO>>() {
                    @Override
                    public void success(Request request, Response<DraftGoOutVO> data) {
                        mView.queryDraftSuccess(data.getData());
                    }
                }).onFailure(new OnFailureListener() {
            @Override
            public void onFailure(HttpFailure failure) {
                // With no draft, approvers and recipients fall back to the last submission unless
                // custom mode is on.
                queryLast(customApprove);
            }
        })
                .url("https://approve-api.example/api-approve/v1/oa/approve/public/queryDraft")
                .showProgress(mView.getContext()).get("1565750481980168", SharedUtils.getUserId());
    }

    @Override
    public void queryLast(boolean customApprove) {
        // Custom mode keeps the configured approvers, so the last submission is not fetched.
        if (customApprove) {
            return;
        }
        OAUtils.queryLastSubmit(mView.getContext(), mView.getNetTag(),
                "1565750481980168", new OAUtils.OnQueryLastApprovalListener() {
                    @Override
                    public void onSuccess(ApprovesAndRecipientVO data) {
                        mView.queryLastSuccess(data);
                    }

                    // A failed lookup leaves the bottom view as it was.
                    @Override
                    public void onFailure() {

                    }
                });
    }

    @Override
    public void queryCustomReviewerAndRecipientsByTypeId(String typeId) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<CustomApprovesAndRecipientVo>>(){}.getType(),
                (request, data) -> {
                    CustomApprovesAndRecipientVo body = data.getData();
                    mView.queryCustomReviewerAndRecipientsByTypeId(body);
                })
                .url("https://approve-api.example/api-approve/v1/oa/approve/process/queryCustomReviewerAndRecipientsByTypeId")
                .onFailure(failure -> {
                    // A config failure still loads the draft, treating the approval as non-custom.
                    queryDraft(typeId, false);
                })
                .showProgress(mView.getContext()).get(typeId);
    }

    @Override
    public void uploadImage(boolean isSubmit, List<ImageResultModel> model) {
        OAUtils.uploadImage(mView.getContext(), mView.getNetTag(), model, new OAUtils.OnUploadImageListener() {
            @Override
            public void onSuccess(List<ImageResultModel> data) {
                // Only success is forwarded; isSubmit goes back unchanged so the view stays on the
                // same path.
                mView.uploadImageSuccess(isSubmit, data);
            }
        });

    }

    @Override
    public void saveData(boolean isSubmit, AddGoOutDTO param) {
        // The success callback is attached first; the URL is chosen below and post() sends the
        // body last.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>(){}.getType(),
                new OnSuccessListener<Response<String>>() {
                    @Override
                    public void success(Request request, Response<String> data) {
                        if (isSubmit) {
                            mView.submitSuccess(data.getData());
                        } else {
                            ToastUtils.show("保存草稿成功");
                        }
                    }
                });
        // isSubmit picks the endpoint: a submission returns the new approval id to the view, while
        // a draft save only shows a toast.
        if (isSubmit) {
            request.url("https://approve-api.example/api-approve/v1/oa/approve/attendance/saveGoOut");
        } else {
            request.url("https://approve-api.example/api-approve/v1/oa/approve/attendance/saveGoOutDraft");
        }
        request.showProgress(mView.getContext()).post(param);
    }
}
