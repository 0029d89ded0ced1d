/*
 * Performs the resignation form's network calls and hands results back to the view. Loading is a
 * chain of fallbacks: a failed configuration query falls back to the draft query, and an empty or
 * failed draft query falls back to the last-submission query unless custom mode is on. Saving
 * uploads images through OAUtils, the view then builds the request, and saveData posts it to the
 * submit or draft endpoint chosen by isUpload.
 */
package com.brarerix.oa.approval.dismiss;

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
import com.brarerix.oa.model.request.approval.AddDimissionDTO;
import com.brarerix.oa.model.result.approval.ApprovesAndRecipientVO;
import com.brarerix.oa.model.result.approval.CustomApprovesAndRecipientVo;
import com.brarerix.oa.model.result.approval.DraftDimissionVO;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.util.List;

public class DismissPresenter extends BasePresenterImpl<DismissContract.View> implements DismissContract.Presenter {

    @Override
    public void queryDraft(String approveType, boolean customApprove) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<DraftDimissionVO>>() {
                }.getType(), new OnSuccessListener<Response<DraftDimissionVO>>() {
                    @Override
                    public void success(Request request, Response<DraftDimissionVO> response) {
                        // A missing response or missing data counts as no draft, the same as a
                        // failure, so the last submission is queried, and that query does nothing
                        // when customApprove is true.
                        if (response != null && response.getData() != null) {
                            mView.queryDraftSuccess(response.getData());
                        } else {
                            // 没有草稿，去查询上面一次提交的审批
                            queryLast(customApprove);
                        }
                    }
                })
                .onFailure(new OnFailureListener() {
                    @Override
                    public void onFailure(HttpFailure httpFailure) {
                        // 没有草稿，去查询上面一次提交的审批
                        queryLast(customApprove);
                    }
                })
                .url("https://approval-api.example/api-approve/v1/oa/approve/public/queryDraft")
                .showProgress(mView.getContext())
                .get(approveType, SharedUtils.getUserId());
    }

    @Override
    public void queryCustomReviewerAndRecipientsByTypeId(String typeId) {
        // The data may be null, which the view treats as non-custom. On failure the draft query
        // runs with custom mode off whatever the view's edit type, and the view's configuration
        // callback is not called.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<CustomApprovesAndRecipientVo>>() {
        }.getType(), (request, response) -> {
            CustomApprovesAndRecipientVo data = response.getData();
            mView.queryCustomReviewerAndRecipientsByTypeId(data);
        }).url("https://approval-api.example/api-approve/v1/oa/approve/process/queryCustomReviewerAndRecipientsByTypeId")
                .onFailure(failure -> {
                    // 查询失败，直接去查询草稿
                    queryDraft(typeId, false);
                })
                .showProgress(mView.getContext()).get(typeId);
    }

    @Override
    public void queryLast(boolean customApprove) {
        // Custom mode never fetches the previous submission.
        if (customApprove) {
            return;
        }
        // The type id literal matches the activity's APPROVAL_TYPE_ID.
        OAUtils.queryLastSubmit(mView.getContext(), mView.getNetTag(), "1565750481030441", new OAUtils.OnQueryLastApprovalListener() {
            @Override
            public void onSuccess(ApprovesAndRecipientVO pair) {
                mView.queryLastSuccess(pair);
            }

            // A failed lookup is ignored and leaves the bottom view as it is.
            @Override
            public void onFailure() {
            }
        });
    }

    @Override
    public void uploadImage(boolean isUpload, List<ImageResultModel> list) {
        // The view is called back only from onSuccess, so the save step runs only after a
        // successful image upload.
        OAUtils.uploadImage(mView.getContext(), mView.getNetTag(), list, new OAUtils.OnUploadImageListener() {
            @Override
            public void onSuccess(List<ImageResultModel> list) {
                mView.uploadImageSuccess(isUpload, list);
            }
        });
    }

    @Override
    public void saveData(boolean isUpload, AddDimissionDTO addDimissionDTO) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>() {
                }.getType(), new OnSuccessListener<Response<String>>() {
                    @Override
                    public void success(Request request, Response<String> response) {
                        // A submit forwards the returned string to the view, which opens the
                        // approval page and closes the form; a draft save only shows a toast and
                        // keeps the form open.
                        if (isUpload) {
                            mView.submitSuccess(response.getData());
                        } else {
                            ToastUtils.show("保存草稿成功");
                        }
                    }
                });
        // The same DTO goes to one of two endpoints: true submits, false saves a draft.
        if (isUpload) {
            request.url("https://approval-api.example/api-approve/v1/oa/approve/personnel/saveDimission");
        } else {
            request.url("https://approval-api.example/api-approve/v1/oa/approve/personnel/saveDimissionDraft");
        }
        request.showProgress(mView.getContext())
                .post(addDimissionDTO);
    }

}
