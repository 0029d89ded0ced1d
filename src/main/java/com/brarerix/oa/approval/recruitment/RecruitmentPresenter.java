/*
 * Loads and saves a recruitment approval form for its view. A typical load begins with
 * queryCustomReviewerAndRecipientsByTypeId, whose success goes straight to the view and whose
 * failure falls back to queryDraft. A draft failure falls back to queryLast, which asks for the
 * last submission unless custom approvers are in use. Saving is also a two-step chain: uploadImage
 * reports back to the view with the submit flag, and the view then calls saveData. saveData posts
 * to the submit or the draft endpoint depending on that flag.
 */
package com.brarerix.oa.approval.recruitment;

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
import com.brarerix.oa.model.request.approval.AddRecruitmentDTO;
import com.brarerix.oa.model.result.approval.ApprovesAndRecipientVO;
import com.brarerix.oa.model.result.approval.CustomApprovesAndRecipientVo;
import com.brarerix.oa.model.result.approval.DraftRecruitmentVO;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.util.List;

public class RecruitmentPresenter extends BasePresenterImpl<RecruitmentContract.View> implements RecruitmentContract.Presenter {

    /**
     * Approval type id sent with the draft lookup and the last-submission lookup; the view and the
     * server must agree on it.
     */
    private static final String APPROVAL_TYPE_ID = "1565750481060454";

    @Override
    public void queryDraft(String processId,boolean customApproves) {
        // The GET sends the type id and the current user id. Any failure, including a missing
        // draft, falls through to queryLast with the same customApproves flag.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<DraftRecruitmentVO>>() {}.getType(),
                new OnSuccessListener<Response<DraftRecruitmentVO>>() {
                    @Override
                    public void success(Request request, Response<DraftRecruitmentVO> response) {
                        mView.queryDraftSuccess(response.getData());
                    }
                })
                .onFailure(new OnFailureListener() {
                    @Override
                    public void onFailure(HttpFailure failure) {
                        queryLast(customApproves);
                    }
                })
                .url("https://oa-api.example/api-approve/v1/oa/approve/public/queryDraft")
                .showProgress(mView.getContext())
                .get(APPROVAL_TYPE_ID, SharedUtils.getUserId());
    }

    @Override
    public void queryLast(boolean customApproves) {
      // With custom approvers, the approver list comes from the process configuration, so
      // prefilling from the last submission is skipped.
      if (customApproves){
          return;
      }
        OAUtils.queryLastSubmit(mView.getContext(), mView.getNetTag(), APPROVAL_TYPE_ID, new OAUtils.OnQueryLastApprovalListener() {
            @Override
            public void onSuccess(ApprovesAndRecipientVO data) {
                mView.queryLastSuccess(data);
            }

            // A failed last-submission lookup is ignored, so the form stays as it is.
            @Override
            public void onFailure() {
            }
        });
    }

    @Override
    public void uploadImage(boolean submit, List<ImageResultModel> imageList) {
        // The submit flag is only carried through, so the view can tell a draft save from a real
        // submission once the images are uploaded.
        OAUtils.uploadImage(mView.getContext(), mView.getNetTag(), imageList, new OAUtils.OnUploadImageListener() {
            @Override
            public void onSuccess(List<ImageResultModel> imageInfoList) {
                mView.uploadImageSuccess(submit, imageInfoList);
            }
        });
    }

    @SuppressWarnings("unchecked")
    @Override
    public void saveData(final boolean submit, AddRecruitmentDTO dto) {
        // The request is built first and its URL is chosen afterwards, so one success listener
        // serves both endpoints.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>() {}.getType(),
                new OnSuccessListener<Response<String>>() {
                    @Override
                    public void success(Request request, Response<String> response) {
                        // A submission passes the returned string to the view; a draft save only
                        // shows a "draft saved" toast.
                        if (submit) {
                            mView.submitSuccess(response.getData());
                        } else {
                            ToastUtils.show("保存草稿成功");
                        }
                    }
                });
        if (submit) {
            request.url("https://oa-api.example/api-approve/v1/oa/approve/personnel/saveRecruitment");
        } else {
            request.url("https://oa-api.example/api-approve/v1/oa/approve/personnel/saveRecruitmentDraft");
        }
        request.showProgress(mView.getContext())
                .post(dto);
    }

    @Override
    public void queryCustomReviewerAndRecipientsByTypeId(String typeId) {
        // On failure this still loads the draft with customApproves false, so the last-submission
        // prefill stays possible.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<CustomApprovesAndRecipientVo>>() {
                }.getType(), (OnSuccessListener<Response<CustomApprovesAndRecipientVo>>) (request, response) -> {
                    CustomApprovesAndRecipientVo data = response.getData();
                    mView.queryCustomReviewerAndRecipientsByTypeId(data);
                })
                .url("https://oa-api.example/api-approve/v1/oa/approve/process/queryCustomReviewerAndRecipientsByTypeId")
                .onFailure((OnFailureListener) failure ->
                        queryDraft(typeId,false))
                .showProgress(mView.getContext())
                .get(typeId);
    }
}
