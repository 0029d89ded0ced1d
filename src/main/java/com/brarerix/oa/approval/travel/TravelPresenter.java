/*
 * Drives the travel approval form. Every request is tagged with the view's network tag, and its
 * result goes to TravelContract.View. Loading falls back in a chain: a failed custom reviewer
 * query loads the draft, a failed draft load queries the last submission, and that last query is
 * skipped when isSave is true. The isSubmit flag is passed through the image upload and then into
 * saveData, where it picks the submit or draft endpoint and decides between submitSuccess and a
 * toast.
 */
package com.brarerix.oa.approval.travel;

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
import com.brarerix.oa.model.request.approval.AddTravelDTO;
import com.brarerix.oa.model.result.approval.ApprovesAndRecipientVO;
import com.brarerix.oa.model.result.approval.CustomApprovesAndRecipientVo;
import com.brarerix.oa.model.result.approval.DraftTravelVO;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.util.List;

public class TravelPresenter extends BasePresenterImpl<TravelContract.View> implements TravelContract.Presenter {


    /**
     * Sends a GET with the fixed type id and the current user id, and shows a progress indicator.
     * The response data goes to queryDraftSuccess as received, even when it is null.
     */
    @Override
    public void queryDraft(String approvalTypeId, boolean isSave) {
        // the travel approval type id is fixed here; on failure fall back to the last submission
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<DraftTravelVO>>() {
                }.getType()
                , new OnSuccessListener<Response<DraftTravelVO>>() {
                    @Override
                    public void success(Request request, Response<DraftTravelVO> result) {
                        mView.queryDraftSuccess(result.getData());
                    }
                }).onFailure(new OnFailureListener() {
            @Override
            public void onFailure(HttpFailure httpFailure) {
                // Passing false keeps queryLast from returning early, so the fallback really
                // queries the last submission.
                queryLast(false);
            }
        }).url("https://api.example/api-approve/v1/oa/approve/public/queryDraft").showProgress(mView.getContext()).get("1565750481620095", SharedUtils.getUserId());
    }

    @Override
    public void queryLast(boolean isSave) {
        // A true isSave skips the lookup entirely, and the view gets no callback.
        if (isSave) {
            return;
        }
        OAUtils.queryLastSubmit(mView.getContext(), mView.getNetTag(), "1565750481620095", new OAUtils.OnQueryLastApprovalListener() {
            @Override
            public void onSuccess(ApprovesAndRecipientVO approvesAndReceiveUserVO) {
                mView.queryLastSuccess(approvesAndReceiveUserVO);
            }

            // A failed lookup is ignored, and the view receives no callback for it.
            @Override
            public void onFailure() {

            }
        });
    }

    @Override
    public void uploadImage(final boolean isSubmit, List<ImageResultModel> models) {
        // The upload is delegated to OAUtils. isSubmit is captured by the listener, which is why
        // it is final, and it is returned with the uploaded models.
        OAUtils.uploadImage(mView.getContext(), mView.getNetTag(), models, new OAUtils.OnUploadImageListener() {
            @Override
            public void onSuccess(List<ImageResultModel> data) {
                mView.uploadImageSuccess(isSubmit, data);
            }
        });
    }

    @Override
    public void saveData(final boolean isSubmit, AddTravelDTO addTravelDTO) {
        // The request is built first and its URL is chosen afterwards, because only the endpoint
        // differs between a submit and a draft save. The same DTO body is posted to either
        // endpoint.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>() {
                }.getType()
                , new OnSuccessListener<Response<String>>() {
                    @Override
                    public void success(Request request, Response<String> result) {
                        // On submit, the returned string goes to the view as the approval id. A
                        // draft save only shows a toast.
                        if (isSubmit) {
                            mView.submitSuccess(result.getData());
                        } else {
                            ToastUtils.show("保存草稿成功");
                        }
                    }
                });
        if (isSubmit) {
            request.url("https://api.example/api-approve/v1/oa/approve/attendance/saveEvection");
        } else {
            request.url("https://api.example/api-approve/v1/oa/approve/attendance/saveEvectionDraft");
        }
        // Progress and post are chained only after the URL branch has run, so the body goes to the
        // selected endpoint.
        request.showProgress(mView.getContext()).post(addTravelDTO);
    }

    @Override
    public void queryCustomReviewerAndRecipientsByTypeId(final String approvalTypeId) {
        // Fetches the custom reviewer and recipient setup for the given type id. On failure it
        // falls back to queryDraft with isSave false, and that call can fall back in turn to
        // queryLast.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<CustomApprovesAndRecipientVo>>(){}.getType(),
                (OnSuccessListener<Response<CustomApprovesAndRecipientVo>>) (request, result) -> {
                    // The data is forwarded even if it is null.
                    CustomApprovesAndRecipientVo vo= result.getData();
                    mView.queryCustomReviewerAndRecipientsByTypeId(vo);
                }).url("https://api.example/api-approve/v1/oa/approve/process/queryCustomReviewerAndRecipientsByTypeId").onFailure(httpFailure -> queryDraft(approvalTypeId,false)).showProgress(mView.getContext()).get(approvalTypeId);
    }
}
