/*
 * Backs the payment-approval form with server calls and hands each reply to the view. When the
 * custom-reviewer lookup fails it falls back to the draft query as a non-custom flow. When the
 * draft query fails it falls back to the approvers and recipients of the last submission. Saving
 * is a two-step chain: images are uploaded first, and the view then calls saveData. The isSubmit
 * flag is carried through the whole chain and picks the endpoint and the reply handling. Every
 * request is tagged with the view's net tag, and every request except the type query shows a
 * progress dialog.
 */
package com.brarerix.oa.approval.pay;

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
import com.brarerix.oa.model.request.approval.AddPayDTO;
import com.brarerix.oa.model.result.approval.ApprovesAndRecipientVO;
import com.brarerix.oa.model.result.approval.CustomApprovesAndRecipientVo;
import com.brarerix.oa.model.result.approval.DraftPayVO;
import com.brarerix.oa.model.result.approval.TypeModel;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.util.List;

public class PayPresenter extends BasePresenterImpl<PayContract.View> implements PayContract.Presenter {
    @Override
    public void queryPayStyle() {
        // Loads the "payment_type" dictionary for the style picker; on failure the view gets no
        // callback and keeps its current choices.
        OAUtils.queryAllType(mView.getContext(), mView.getNetTag(), "payment_type", new OAUtils.OnQueryAllTypeListener() {
            @Override
            public void onSuccess(List<TypeModel> list) {
                mView.queryPayStyleSuccess(list);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    @Override
    public void queryDraft(final String typeId, final boolean isCustomApprove) {
        // GET with a fixed approval type id and the current user id; the typeId argument is not
        // sent, so whatever draft the server returns is handed to the view unchanged.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<DraftPayVO>>() {
                }.getType(),
                new OnSuccessListener<Response<DraftPayVO>>() {
                    @Override
                    public void success(Request request, Response<DraftPayVO> result) {
                        mView.queryDraftSuccess(result.getData());
                    }
                }).onFailure(new OnFailureListener() {
            @Override
            public void onFailure(HttpFailure failure) {
                // No draft (or a failed lookup) is treated as "start from the last submission",
                // passing the custom-flow flag on so queryLast can skip it.
                queryLast(isCustomApprove);
            }
        }).url("https://api.example/api-approve/v1/oa/approve/public/queryDraft")
                .showProgress(mView.getContext())
                .get("1565750481960533", SharedUtils.getUserId());
    }

    @Override
    public void queryLast(boolean isCustomApprove) {
        // Custom flows take their approvers from the custom configuration, so prefilling from the
        // last submission is skipped.
        if (isCustomApprove) {
            return;
        }
        OAUtils.queryLastSubmit(mView.getContext(), mView.getNetTag(), "1565750481960533", new OAUtils.OnQueryLastApprovalListener() {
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
    public void uploadImage(final boolean isSubmit, List<ImageResultModel> list) {
        // The isSubmit flag is not used by the upload itself; it is returned with the uploaded
        // list so the view can choose between submitting and saving a draft.
        OAUtils.uploadImage(mView.getContext(), mView.getNetTag(), list, new OAUtils.OnUploadImageListener() {
            @Override
            public void onSuccess(List<ImageResultModel> list) {
                mView.uploadImageSuccess(isSubmit, list);
            }
        });
    }

    @Override
    public void saveData(final boolean isSubmit, AddPayDTO param) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>() {
                }.getType(),
                new OnSuccessListener<Response<String>>() {
                    @Override
                    public void success(Request request, Response<String> result) {
                        // On submit the returned data is passed to submitSuccess; a draft save
                        // only shows a draft-saved toast and leaves the form open.
                        if (isSubmit) {
                            mView.submitSuccess(result.getData());
                        } else {
                            ToastUtils.show("保存草稿成功");
                        }
                    }
                });
        // The same DTO is posted in both cases; only the endpoint differs between a real
        // submission and a draft.
        if (isSubmit) {
            request.url("https://api.example/api-approve/v1/oa/approve/finance/savePayment");
        } else {
            request.url("https://api.example/api-approve/v1/oa/approve/finance/savePaymentDraft");
        }
        request.showProgress(mView.getContext()).post(param);
    }

    @Override
    public void queryCustomReviewerAndRecipientsByTypeId(String typeId) {
        // On success the reply is passed straight to the view. On failure it calls queryDraft as
        // non-custom, and if that also fails it ends in queryLast(false).
        HttpClient.request(
                mView.getNetTag(),
                new TypeToken<Response<CustomApprovesAndRecipientVo>>() {
                }.getType(),
                (request, result) -> {
                    CustomApprovesAndRecipientVo data = result.getData();
                    mView.queryCustomReviewerAndRecipientsByTypeId(data);
                }
        )
                .url("https://api.example/api-approve/v1/oa/approve/process/queryCustomReviewerAndRecipientsByTypeId")
                .onFailure(failure -> queryDraft(typeId, false))
                .showProgress(mView.getContext())
                .get(typeId);
    }
}
