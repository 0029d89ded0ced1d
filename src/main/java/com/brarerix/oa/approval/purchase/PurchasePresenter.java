/*
 * Presenter for the purchase approval form that turns view requests into network calls and hands
 * each decoded result back to the view. Loading is a fallback chain: a failed custom reviewer
 * query falls back to the draft query with custom approval off, and a failed draft query falls
 * back to the last-submission query. Saving builds one request whose endpoint depends on whether
 * the user submits or only saves a draft. Each call is tagged with the view's network tag, so
 * requests belong to the view that started them.
 */
package com.brarerix.oa.approval.purchase;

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
import com.brarerix.oa.model.request.approval.AddPurchaseDTO;
import com.brarerix.oa.model.result.approval.ApprovesAndRecipientVO;
import com.brarerix.oa.model.result.approval.CustomApprovesAndRecipientVo;
import com.brarerix.oa.model.result.approval.DraftPurchaseVO;
import com.brarerix.oa.model.result.approval.TypeModel;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.lang.reflect.Type;
import java.util.List;

public class PurchasePresenter extends BasePresenterImpl<PurchaseContract.View>
        implements PurchaseContract.Presenter {

    @Override
    public void queryPurchaseType() {
        // Loads the options of the procurement type dictionary; on failure the view gets no
        // callback, so the type list simply stays unfilled.
        OAUtils.queryAllType(mView.getContext(), mView.getNetTag(), "procurement_type", new OAUtils.OnQueryAllTypeListener() {
            @Override
            public void onSuccess(List<TypeModel> list) {
                mView.queryPurchaseTypeSuccess(list);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    @Override
    public void queryDraft(String typeId, boolean customApprove) {
        // The TypeToken captures the full generic type, so the client can decode the body as a
        // Response wrapping a DraftPurchaseVO rather than a raw map.
        Type type = new TypeToken<Response<DraftPurchaseVO>>() {}.getType();
        HttpClient.request(mView.getNetTag(), type, new OnSuccessListener<Response<DraftPurchaseVO>>() {
            @Override
            public void success(Request request, Response<DraftPurchaseVO> response) {
                mView.queryDraftSuccess(response.getData());
            }
        }).onFailure(new OnFailureListener() {
            @Override
            public void onFailure(HttpFailure failure) {
                // A failed draft request falls back to the previous submission's approvers,
                // passing the custom flag along so queryLast can skip the lookup in custom mode.
                queryLast(customApprove);
            }
        }).url("https://api.oa.example/api-approve/v1/oa/approve/public/queryDraft")
                .showProgress(mView.getContext()).get("1565750481590522", SharedUtils.getUserId());
    }

    @Override
    public void queryLast(boolean customApprove) {
        // In custom approval mode the last submission is never loaded and the view receives no
        // callback.
        if(customApprove){
            return;
        }
        OAUtils.queryLastSubmit(mView.getContext(), mView.getNetTag(), "1565750481590522",
                new OAUtils.OnQueryLastApprovalListener() {
                    @Override
                    public void onSuccess(ApprovesAndRecipientVO approve) {
                        mView.queryLastSuccess(approve);
                    }

                    @Override
                    public void onFailure() {

                    }
                });
    }

    @Override
    public void uploadImage(boolean isSubmit, List<ImageResultModel> list) {
        OAUtils.uploadImage(mView.getContext(), mView.getNetTag(), list, new OAUtils.OnUploadImageListener() {
            @Override
            public void onSuccess(List<ImageResultModel> imageList) {
                mView.uploadImageSuccess(isSubmit, imageList);
            }
        });
    }

    @Override
    public void saveData(boolean isSubmit, AddPurchaseDTO dto) {
        Type type = new TypeToken<Response<String>>() {}.getType();
        Request request= HttpClient.request(mView.getNetTag(), type, new OnSuccessListener<Response<String>>() {
            @Override
            public void success(Request request, Response<String> response) {
                // Only a submit passes the returned string to the view; a draft save just shows a
                // toast confirming the draft was saved.
                if(isSubmit){
                    mView.submitSuccess(response.getData());
                }else {
                    ToastUtils.show("保存草稿成功");
                }
            }
        });
        // The endpoint is set after the listener is built, so one success handler serves both the
        // submit endpoint and the draft-save endpoint.
        if(isSubmit){
            request.url("https://api.oa.example/api-approve/v1/oa/approve/finance/saveProcurement");
        }else {
            request.url("https://api.oa.example/api-approve/v1/oa/approve/finance/saveProcurementDraft");
        }
        request.showProgress(mView.getContext()).post(dto);
    }

    @Override
    public void queryCustomReviewerAndRecipientsByTypeId(String typeId) {
        Type type = new TypeToken<Response<CustomApprovesAndRecipientVo>>() {}.getType();
        // On success the data, which may be null, goes straight to the view; on failure the draft
        // is still queried, but with custom approval forced off.
        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
            CustomApprovesAndRecipientVo data = response.getData();
            mView.queryCustomReviewerAndRecipientsByTypeId(data);
        }).url("https://api.oa.example/api-approve/v1/oa/approve/process/queryCustomReviewerAndRecipientsByTypeId")
        .onFailure(failure -> queryDraft(typeId, false))
        .showProgress(mView.getContext())
        .get(typeId);
    }
}
