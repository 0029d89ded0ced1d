/*
 * Presenter for the project application form that fetches approvers and recipients, prefilled
 * content, image uploads and saving, and passes each result to the bound view. Loading runs as a
 * fallback chain: if the custom reviewer query fails, the draft is queried, and if the draft query
 * fails, the last submitted approval is queried unless custom approvers are in use. Every request
 * carries the view's network tag, and the direct requests show a progress dialog on the view's
 * context. Saving posts the same DTO to a submit endpoint or a draft endpoint, chosen by the
 * submit flag.
 */
package com.brarerix.oa.approval.project_apply;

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
import com.brarerix.oa.model.request.approval.AddProjectApplyDTO;
import com.brarerix.oa.model.result.approval.ApprovesAndRecipientVO;
import com.brarerix.oa.model.result.approval.CustomApprovesAndRecipientVo;
import com.brarerix.oa.model.result.approval.DraftProjectApplyVO;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.util.List;

/**
 * 项目申请
 */
public class ProjectApplyPresenter extends BasePresenterImpl<ProjectApplyContract.View> implements ProjectApplyContract.Presenter {
    @Override
    public void queryCustomReviewerAndRecipientsByTypeId(String typeId) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<CustomApprovesAndRecipientVo>>() {
                }.getType(),
                (request1, response) -> {
                    CustomApprovesAndRecipientVo data = response.getData();
                    mView.queryCustomReviewerAndRecipientsByTypeId(data);
                });
        // On failure this falls back to the draft query with isCustomApproves set to false, so a
        // failing draft query then goes on to the last-submission query.
        request.url("https://oa-api.example/api-approve/v1/oa/approve/process/queryCustomReviewerAndRecipientsByTypeId")
                .onFailure(failure -> queryDraft(typeId, false))
                .showProgress(mView.getContext())
                .get(typeId);
    }

    @Override
    public void queryDraft(String approvalId, boolean isCustomApproves) {
        // The draft lookup is keyed by this fixed type id together with the current user id from
        // SharedUtils.
        String typeId = "1565750481340734";
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<DraftProjectApplyVO>>() {
                }.getType(),
                new OnSuccessListener<Response<DraftProjectApplyVO>>() {

                    @Override
                    public void success(Request request, Response<DraftProjectApplyVO> response) {
                        mView.queryDraftSuccess(response.getData());
                    }
                });

        request.url("https://oa-api.example/api-approve/v1/oa/approve/public/queryDraft")
                .onFailure(new OnFailureListener() {
                    @Override
                    public void onFailure(HttpFailure failure) {
                        // A failed draft lookup falls through to the last-submission query and
                        // passes the caller's flag along.
                        queryLast(isCustomApproves);
                    }
                })
                .showProgress(mView.getContext())
                .get(typeId, SharedUtils.getUserId());
    }

    @Override
    public void queryLast(boolean isCustomApproves) {
        // When custom approvers are in use, nothing is loaded and the view gets no callback.
        if (isCustomApproves) {
            return;
        }
        String typeId = "1565750481340734";
        OAUtils.queryLastSubmit(mView.getContext(), mView.getNetTag(), typeId, new OAUtils.OnQueryLastApprovalListener() {
            @Override
            public void onSuccess(ApprovesAndRecipientVO data) {
                mView.queryLastSuccess(data);
            }

            // A failed last-submission lookup ends the chain without any callback to the view.
            @Override
            public void onFailure() {

            }
        });
    }

    @Override
    public void uploadImage(boolean isSubmit, List<ImageResultModel> data) {
        OAUtils.uploadImage(mView.getContext(), mView.getNetTag(), data, new OAUtils.OnUploadImageListener() {
            @Override
            public void onSuccess(List<ImageResultModel> imageList) {
                // isSubmit is carried through the upload and handed back with the uploaded list,
                // so the view can tell which action started the upload.
                mView.uploadImageSuccess(isSubmit, imageList);
            }
        });
    }

    @Override
    public void saveData(boolean isSubmit, AddProjectApplyDTO dto) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>() {
                }.getType(),
                new OnSuccessListener<Response<String>>() {
                    @Override
                    public void success(Request sentRequest, Response<String> response) {
                        // A submit hands its returned string to the view, while a draft save only
                        // shows a toast and does not call the view.
                        if (isSubmit) { // 提交
                            mView.submitSuccess(response.getData());
                        } else {
                            ToastUtils.show("保存草稿成功");
                        }
                    }
                });
        // Both branches post the same DTO, and only the endpoint differs.
        if (isSubmit) {
            request.url("https://oa-api.example/api-approve/v1/oa/approve/other/saveProject");
        } else {
            request.url("https://oa-api.example/api-approve/v1/oa/approve/other/saveProjectDraft");
        }
        request
                .showProgress(mView.getContext())
                .post(dto);
    }
}
