/*
 * Implements the reissue presenter by sending each contract call as an HTTP or OAUtils request
 * under the view's net tag and reporting results back to the view. Loading falls through in
 * stages: a failed reviewer-config query loads the draft with custom mode off. A failed draft
 * query loads the last submission, unless custom mode is on. Save and submit post the same DTO,
 * with the isSubmit flag choosing the attendance endpoint and the success reaction.
 */
package com.brarerix.oa.approval.reissue_card;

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
import com.brarerix.oa.model.request.approval.AddReissueCardDTO;
import com.brarerix.oa.model.result.approval.ApprovesAndRecipientVO;
import com.brarerix.oa.model.result.approval.CustomApprovesAndRecipientVo;
import com.brarerix.oa.model.result.approval.DraftReissueCardVO;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.util.List;

public class ReissueCardPresenter extends BasePresenterImpl<ReissueCardContract.View> implements ReissueCardContract.Presenter {

    @Override
    public void queryDraft(final String typeId, boolean customApprove) {
        // Success hands the draft data to the view, while failure continues with queryLast using
        // the caller's mode flag.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<DraftReissueCardVO>>(){}.getType(), new OnSuccessListener<Response<DraftReissueCardVO>>() {

            @Override
            public void success(Request request, Response<DraftReissueCardVO> response) {
                mView.queryDraftSuccess(response.getData());
            }
        }).onFailure(new OnFailureListener() {

            @Override
            public void onFailure(HttpFailure failure) {
                queryLast(customApprove);
            }
        }).url("https://api.example/api-approve/v1/oa/approve/public/queryDraft")
                .showProgress(mView.getContext())
                .get("1565750481760200", SharedUtils.getUserId());
    }

    @Override
    public void queryLast(boolean customApprove) {
        if (customApprove) {
            return;
        }

        // A failed last-submission lookup is swallowed, leaving the approver fields as they were.
        OAUtils.queryLastSubmit(mView.getContext(), mView.getNetTag(), "1565750481760200", new OAUtils.OnQueryLastApprovalListener() {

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
        // Only the success path forwards the uploaded list, along with the isSubmit flag from the
        // caller.
        OAUtils.uploadImage(mView.getContext(), mView.getNetTag(), imageList, new OAUtils.OnUploadImageListener() {

            @Override
            public void onSuccess(List<ImageResultModel> list) {
                mView.uploadImageSuccess(isSubmit, list);
            }
        });
    }

    @Override
    public void saveData(final boolean isSubmit, AddReissueCardDTO parameter) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>(){}.getType(), new OnSuccessListener<Response<String>>() {

            @Override
            public void success(Request request, Response<String> response) {
                // A submit passes the returned code on so the view can open the result page; a
                // draft save only shows a toast.
                if (isSubmit) {
                    String code = response.getData();
                    mView.submitSuccess(code);
                } else {
                    ToastUtils.show("保存草稿成功");
                }
            }
        });

        // The endpoint is chosen after the request is built, so both modes share one success
        // handler.
        if (isSubmit) {
            request.url("https://api.example/api-approve/v1/oa/approve/attendance/saveCardReissue");
        } else {
            request.url("https://api.example/api-approve/v1/oa/approve/attendance/saveCardReissueDraft");
        }

        request.showProgress(mView.getContext())
                .post(parameter);
    }

    @Override
    public void queryCustomReviewerAndRecipientsByTypeId(String approvalTypeId) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<CustomApprovesAndRecipientVo>>(){}.getType(), (request, response) -> {
            CustomApprovesAndRecipientVo vo = response.getData();
            mView.queryCustomReviewerAndRecipientsByTypeId(vo);
        }).url("https://api.example/api-approve/v1/oa/approve/process/queryCustomReviewerAndRecipientsByTypeId")
                .onFailure(failure -> queryDraft(approvalTypeId, false))
                .showProgress(mView.getContext())
                .get(approvalTypeId);
    }
}
