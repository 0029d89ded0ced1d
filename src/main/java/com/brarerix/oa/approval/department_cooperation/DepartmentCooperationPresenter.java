/*
 * Sends the department cooperation form's network calls and reports their results to the attached
 * view. Loading prefill data is a fallback chain: the custom reviewer query by type id runs first,
 * the draft query runs if that fails, and the last submitted approval is fetched if the draft
 * query fails, unless customApprove is set. Image upload and saving are separate steps, and the
 * isSubmit flag is passed through both so each knows whether the action is a final submit or a
 * draft save. Every call carries the view's network tag.
 */
package com.brarerix.oa.approval.department_cooperation;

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
import com.brarerix.oa.model.request.approval.AddDepartmentCooperationDTO;
import com.brarerix.oa.model.result.approval.ApprovesAndRecipientVO;
import com.brarerix.oa.model.result.approval.CustomApprovesAndRecipientVo;
import com.brarerix.oa.model.result.approval.DraftDepartmentCooperationVO;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.util.List;

public class DepartmentCooperationPresenter extends BasePresenterImpl<DepartmentCooperationContract.View> implements DepartmentCooperationContract.Presenter {
    @Override
    public void queryDraft(String typeId, boolean customApprove) {
        // The GET sends a fixed id together with the current user's id from SharedUtils, and shows
        // a progress indicator on the view's context.
        HttpClient.request(
                mView.getNetTag(),
                new TypeToken<Response<DraftDepartmentCooperationVO>>(){}.getType(),
                new OnSuccessListener<Response<DraftDepartmentCooperationVO>>() {
                    @Override
                    public void success(Request request, Response<DraftDepartmentCooperationVO> response) {
                        // On success the draft goes straight to the view, and no last-submission
                        // lookup runs.
                        mView.queryDraftSuccess(response.getData());
                    }
                })
                // No draft available: fall back to the last submitted approval
                .onFailure(new OnFailureListener() {
                    @Override
                    public void onFailure(HttpFailure httpFailure) {
                        // The customApprove flag is forwarded, so in custom approval mode this
                        // fallback does nothing.
                        queryLast(customApprove);
                    }
                })
                .url("https://api.example/api-approve/v1/oa/approve/public/queryDraft")
                .showProgress(mView.getContext())
                .get("1565750481530628", SharedUtils.getUserId());
    }

    @Override
    public void queryLast(boolean customApprove) {
        // In custom approval mode no last-submission prefill is loaded, and the view gets no
        // callback.
        if (customApprove) return;
        OAUtils.queryLastSubmit(
                mView.getContext(),
                mView.getNetTag(),
                "1565750481530628",
                new OAUtils.OnQueryLastApprovalListener() {
            @Override
            public void onSuccess(ApprovesAndRecipientVO approvesAndRecipientVO) {
                mView.queryLastSuccess(approvesAndRecipientVO);
            }

            @Override
            public void onFailure() {}
        });
    }

    @Override
    public void uploadImage(final boolean isSubmit, List<ImageResultModel> imageResultModels) {
        OAUtils.uploadImage(
                mView.getContext(),
                mView.getNetTag(),
                imageResultModels,
                new OAUtils.OnUploadImageListener() {
                    @Override
                    public void onSuccess(List<ImageResultModel> imageResultModels) {
                        mView.uploadImageSuccess(isSubmit, imageResultModels);
                    }
                });
    }

    @Override
    public void saveData(final boolean isSubmit, AddDepartmentCooperationDTO addDepartmentCooperationDTO) {
        // The request is built first so that its endpoint can be picked by isSubmit before it is
        // sent, and the URL must be set before post is called.
        Request request = HttpClient.request(
                mView.getNetTag(),
                new TypeToken<Response<String>>(){}.getType(),
                new OnSuccessListener<Response<String>>() {
                    @Override
                    public void success(Request request, Response<String> response) {
                        // A submit passes the returned string data to the view, while a draft save
                        // only shows a toast and does not notify the view.
                        if (isSubmit)
                            mView.submitSuccess(response.getData());
                        else
                            ToastUtils.show("保存草稿成功");
                    }
                });
        if (isSubmit)
            request.url("https://api.example/api-approve/v1/oa/approve/other/saveCooperation");
        else
            request.url("https://api.example/api-approve/v1/oa/approve/other/saveCooperationDraft");
        request.showProgress(mView.getContext())
                .post(addDepartmentCooperationDTO);
    }

    @Override
    public void queryCustomReviewerAndRecipientsByTypeId(String typeId) {
        // Asks for the custom reviewers and recipients of the given type id, and hands the
        // response data to the view unchanged.
        HttpClient.request(
                mView.getNetTag(),
                new TypeToken<Response<CustomApprovesAndRecipientVo>>() {}.getType(),
                (request, response) -> {
                    CustomApprovesAndRecipientVo data = response.getData();
                    mView.queryCustomReviewerAndRecipientsByTypeId(data);
                })
                .url("https://api.example/api-approve/v1/oa/approve/process/queryCustomReviewerAndRecipientsByTypeId")
                .onFailure(httpFailure -> {
                    // On failure the draft query runs with customApprove set to false, so if the
                    // draft query also fails, the last-submission lookup still runs.
                    queryDraft(typeId, false);
                })
                .showProgress(mView.getContext())
                .get(typeId);
    }
}
