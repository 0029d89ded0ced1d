/*
 * Implements the reimbursement presenter by turning each contract call into an HTTP or OAUtils
 * request tagged with the view's net tag. Each result goes back to the view on success. The
 * reviewer-config query falls back to the draft query when it fails. A failed draft query falls
 * back to loading the last submission, which is skipped in custom-approval mode. Saving posts the
 * DTO to a submit or draft endpoint, chosen by the isSubmit flag that the view carries through the
 * image upload.
 */
package com.brarerix.oa.approval.reimburse;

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
import com.brarerix.oa.model.request.approval.AddReimburseDTO;
import com.brarerix.oa.model.result.approval.ApprovesAndRecipientVO;
import com.brarerix.oa.model.result.approval.CustomApprovesAndRecipientVo;
import com.brarerix.oa.model.result.approval.DraftReimburseVO;
import com.brarerix.oa.model.result.approval.TypeModel;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.util.List;

public class ReimbursePresenter extends BasePresenterImpl<ReimburseContract.View> implements ReimburseContract.Presenter {

    @Override
    public void queryAllType() {
        // The type list is requested under the "reimbursement_type" key. A failure is swallowed,
        // so the view gets no callback at all in that case.
        OAUtils.queryAllType(mView.getContext(), mView.getNetTag(), "reimbursement_type", new OAUtils.OnQueryAllTypeListener() {

            @Override
            public void onSuccess(List<TypeModel> list) {
                mView.queryAllTypeSuccess(list);
            }

            @Override
            public void onFailure() {
            }
        });
    }

    @Override
    public void queryDraft(final String typeId, boolean customApprove) {
        // On success the draft data goes to the view as-is. On failure the chain moves on to
        // queryLast with the same mode flag.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<DraftReimburseVO>>(){}.getType(), new OnSuccessListener<Response<DraftReimburseVO>>() {

            @Override
            public void success(Request request, Response<DraftReimburseVO> response) {
                mView.queryDraftSuccess(response.getData());
            }
        }).onFailure(new OnFailureListener() {

            @Override
            public void onFailure(HttpFailure failure) {
                queryLast(customApprove);
            }
        }).url("https://api.example/api-approve/v1/oa/approve/public/queryDraft")
                .showProgress(mView.getContext())
                .get("1565750481670480", SharedUtils.getUserId());
    }

    @Override
    public void queryLast(boolean customApprove) {
        // In custom-approval mode the approvers come from the reviewer config, so the last
        // submission's people must not be loaded over them.
        if (customApprove) {
            return;
        }

        OAUtils.queryLastSubmit(mView.getContext(), mView.getNetTag(), "1565750481670480", new OAUtils.OnQueryLastApprovalListener() {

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
    public void uploadImage(final boolean isSubmit, List<ImageResultModel> imageList) {
        // Only success is handled, and it forwards the uploaded list together with the caller's
        // isSubmit flag.
        OAUtils.uploadImage(mView.getContext(), mView.getNetTag(), imageList, new OAUtils.OnUploadImageListener() {

            @Override
            public void onSuccess(List<ImageResultModel> list) {
                mView.uploadImageSuccess(isSubmit, list);
            }
        });
    }

    @Override
    public void saveData(final boolean isSubmit, AddReimburseDTO parameter) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>(){}.getType(), new OnSuccessListener<Response<String>>() {

            @Override
            public void success(Request request, Response<String> response) {
                // A submit passes the server's returned code to the view to open the result. A
                // draft save only shows a toast and stays on the screen.
                if (isSubmit) {
                    String code = response.getData();
                    mView.submitSuccess(code);
                } else {
                    ToastUtils.show("保存草稿成功");
                }
            }
        });
        // The endpoint is set after the request is built but before it is posted, so both modes
        // share one success handler.
        if (isSubmit) {
            request.url("https://api.example/api-approve/v1/oa/approve/finance/saveReisement");
        } else {
            request.url("https://api.example/api-approve/v1/oa/approve/finance/saveReimbursementDraft");
        }

        request.showProgress(mView.getContext())
                .post(parameter);
    }

    @Override
    public void queryCustomReviewerAndRecipientsByTypeId(String approvalTypeId) {
        // The response data may be handed to the view as null, and the view decides what counts as
        // custom mode.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<CustomApprovesAndRecipientVo>>(){}.getType(), (request, response) -> {
            CustomApprovesAndRecipientVo vo = response.getData();
            mView.queryCustomReviewerAndRecipientsByTypeId(vo);
        }).url("https://api.example/api-approve/v1/oa/approve/process/queryCustomReviewerAndRecipientsByTypeId")
                .onFailure(failure -> queryDraft(approvalTypeId, false))
                .showProgress(mView.getContext())
                .get(approvalTypeId);
    }
}
