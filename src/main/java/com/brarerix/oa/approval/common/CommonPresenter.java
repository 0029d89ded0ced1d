/*
 * Network side of the general approval form; each method issues one request and returns its data
 * to the view. Failures chain onward: a failed custom-setup query goes to the draft query in
 * non-custom mode, and a failed draft query goes to the last-submit query, which does nothing in
 * custom mode. The isSubmit flag given to uploadImage travels to the view and back into saveData,
 * where it picks the submit or draft endpoint and the success handling.
 */
package com.brarerix.oa.approval.common;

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
import com.brarerix.oa.model.request.approval.AddCommonDTO;
import com.brarerix.oa.model.result.approval.ApprovesAndRecipientVO;
import com.brarerix.oa.model.result.approval.CustomApprovesAndRecipientVo;
import com.brarerix.oa.model.result.approval.DraftCommonVO;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.util.List;

public class CommonPresenter extends BasePresenterImpl<CommonContract.View> implements CommonContract.Presenter {
    @Override
    public void queryDraft(String approveType, boolean customApprove) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<DraftCommonVO>>() {
                }.getType(),
                new OnSuccessListener<Response<DraftCommonVO>>() {
                    @Override
                    public void success(Request request, Response<DraftCommonVO> response) {
                        // A successful response is forwarded even if its data is empty; the view
                        // decides any fallback.
                        mView.queryDraftSuccess(response.getData());
                    }
                })
                .onFailure(new OnFailureListener() {
                    // Any failure, including a missing draft, is treated as having no draft and
                    // falls back to the last submission.
                    @Override
                    public void onFailure(HttpFailure failure) {
                        //没有草稿数据
                        queryLast(customApprove);
                    }
                })
                .url("https://api.approval-portal.example/api-approve/v1/oa/approve/public/queryDraft")
                .showProgress(mView.getContext())
                .get(approveType, SharedUtils.getUserId());
    }

    @Override
    public void queryLast(boolean customApprove) {
        // In custom mode no lookup is made, so queryLastSuccess is never called.
        if (customApprove) {
            return;
        }
        // The type id is repeated here as a literal and must match the screen's constant.
        OAUtils.queryLastSubmit(mView.getContext(), mView.getNetTag(), "1565750481330619", new OAUtils.OnQueryLastApprovalListener() {
            @Override
            public void onSuccess(ApprovesAndRecipientVO resultData) {
                mView.queryLastSuccess(resultData);
            }

            // A failed lookup is ignored, and the panel keeps whatever it already shows.
            @Override
            public void onFailure() {
            }
        });
    }

    @Override
    public void uploadImage(boolean isSubmit, List<ImageResultModel> data) {
        // The upload results go to the view with the same isSubmit, so the save that follows
        // targets the matching endpoint.
        OAUtils.uploadImage(mView.getContext(), mView.getNetTag(), data, newData -> mView.uploadImageSuccess(isSubmit, newData));
    }

    @Override
    public void saveData(boolean isSubmit, AddCommonDTO addParam) {
        Request builder = HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>() {
        }.getType(), new OnSuccessListener<Response<String>>() {
            @Override
            public void success(Request request, Response<String> response) {
                // For a submission the response data is the new approval's id; a draft save only
                // shows a toast and leaves the screen open.
                if (isSubmit) {
                    mView.submitSuccess(response.getData());
                } else {
                    ToastUtils.show("保存草稿成功");
                }
            }
        });
        // Both endpoints get the same body; only the URL depends on isSubmit.
        if (isSubmit) {
            builder.url("https://api.approval-portal.example/api-approve/v1/oa/approve/other/saveCommon");
        } else {
            builder.url("https://api.approval-portal.example/api-approve/v1/oa/approve/other/saveCommonDraft");
        }
        builder.showProgress(mView.getContext())
                .post(addParam);
    }

    @Override
    public void queryCustomReviewerAndRecipientsByTypeId(String approvalTypeId) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<CustomApprovesAndRecipientVo>>() {
                }.getType(),
                (request, response) -> {
                    CustomApprovesAndRecipientVo data = response.getData();
                    // The data may be null; the view treats null as non-custom.
                    mView.queryCustomReviewerAndRecipientsByTypeId(data);
                })
                .url("https://api.approval-portal.example/api-approve/v1/oa/approve/process/queryCustomReviewerAndRecipientsByTypeId")
                .onFailure(failure -> {
                    queryDraft(approvalTypeId, false);
                })
                .showProgress(mView.getContext())
                .get(approvalTypeId);
    }
}
