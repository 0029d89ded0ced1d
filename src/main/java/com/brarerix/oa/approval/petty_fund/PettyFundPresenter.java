/*
 * Runs the petty fund form's network calls. Loading starts with
 * queryCustomReviewerAndRecipientsByTypeId; if it fails, the presenter falls back to queryDraft. A
 * failed draft query falls back to queryLast, which does nothing when custom approval is on. For
 * saving, uploadImage passes the uploaded list and isSubmit back to the view, and saveData uses
 * the same flag to choose between the submit endpoint and the draft endpoint.
 */
package com.brarerix.oa.approval.petty_fund;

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
import com.brarerix.oa.model.request.approval.AddPettyFundDTO;
import com.brarerix.oa.model.result.approval.ApprovesAndRecipientVO;
import com.brarerix.oa.model.result.approval.CustomApprovesAndRecipientVo;
import com.brarerix.oa.model.result.approval.DraftPettyFundVO;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.util.List;

public class PettyFundPresenter extends BasePresenterImpl<PettyFundContract.View> implements PettyFundContract.Presenter {
    @Override
    public void queryDraft(String approvalTypeId, boolean customApprove) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<DraftPettyFundVO>>() {}.getType(), new OnSuccessListener<Response<DraftPettyFundVO>>() {
            @Override
            public void success(Request request, Response<DraftPettyFundVO> response) {
                mView.queryDraftSuccess(response.getData());
            }
        }).onFailure(new OnFailureListener() {
            @Override
            public void onFailure(HttpFailure failure) {
                // Any failure of the draft request is treated as having no draft, and the last
                // submission's approvers are loaded instead.
                queryLast(customApprove);
            }
        }).url("https://api.oa.example/api-approve/v1/oa/approve/public/queryDraft").showProgress(mView.getContext()).get("1565750481410817",SharedUtils.getUserId() );
    }

    @Override
    public void queryLast(boolean customApprove) {
        // With custom approval on, no request is made and the view gets no callback.
        if (customApprove) {
            return;
        }
        OAUtils.queryLastSubmit(mView.getContext(), mView.getNetTag(), "1565750481410817", new OAUtils.OnQueryLastApprovalListener() {
            @Override
            public void onSuccess(ApprovesAndRecipientVO vo) {
                mView.queryLastSuccess(vo);
            }
            // Failure is ignored; the view receives no callback.
            @Override
            public void onFailure() {
            }
        });
    }

    @Override
    public void uploadImage(final boolean isSubmit, List<ImageResultModel> imageList) {
        OAUtils.uploadImage(mView.getContext(), mView.getNetTag(), imageList, new OAUtils.OnUploadImageListener() {
            @Override
            public void onSuccess(List<ImageResultModel> data) {
                mView.uploadImageSuccess(isSubmit, data);
            }
        });
    }

    @Override
    public void saveData(final boolean isSubmit, AddPettyFundDTO dto) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>() {}.getType(), new OnSuccessListener<Response<String>>() {
            @Override
            public void success(Request m, Response<String> response) {
                // Only a submission passes the returned data to the view; a draft save just shows
                // a toast.
                if (isSubmit) {
                    mView.submitSuccess(response.getData());
                } else {
                    ToastUtils.show("保存草稿成功");
                }
            }
        });
        // The request is built first and its URL set afterwards, so one success handler serves
        // both the submit endpoint and the draft endpoint.
        if (isSubmit) {
            request.url("https://api.oa.example/api-approve/v1/oa/approve/administrative/saveSpare");
        } else {
            request.url("https://api.oa.example/api-approve/v1/oa/approve/administrative/saveSpareDraft");
        }
        request.showProgress(mView.getContext()).post(dto);
    }

    @Override
    public void queryCustomReviewerAndRecipientsByTypeId(String oa_approval_type_lp) {
        // If this request fails, the draft is queried with customApprove false, so the draft's own
        // failure can still fall back to the last submission.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<CustomApprovesAndRecipientVo>>() {}.getType(), (request, response) -> {
            CustomApprovesAndRecipientVo data = response.getData();
            mView.queryCustomReviewerAndRecipientsByTypeId(data);
        }).url("https://api.oa.example/api-approve/v1/oa/approve/process/queryCustomReviewerAndRecipientsByTypeId").onFailure(failure ->
                queryDraft(oa_approval_type_lp, false)).showProgress(mView.getContext()
        ).get(oa_approval_type_lp);
    }
}
