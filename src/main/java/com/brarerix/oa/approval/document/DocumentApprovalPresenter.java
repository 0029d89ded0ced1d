/*
 * Sends the network requests for the document approval screen through HttpClient and hands the
 * results to the view; most requests carry the view's net tag and show progress. Loading falls
 * back in a chain: if the custom-flow query fails, the draft is queried as not custom, and if the
 * draft query fails, the last submission is queried, which queryLast skips in custom mode. Saving
 * posts the DTO to either the submit or the draft endpoint.
 */
package com.brarerix.oa.approval.document;

import com.brarerix.base.model.ImageResultModel;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.model.request.approval.AddDocumentDTO;
import com.brarerix.oa.model.result.approval.ApprovesAndRecipientVO;
import com.brarerix.oa.model.result.approval.CustomApprovesAndRecipientVo;
import com.brarerix.oa.model.result.approval.DraftDocumentVO;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.lang.reflect.Type;
import java.util.List;

public class DocumentApprovalPresenter extends BasePresenterImpl<DocumentApprovalContract.View>
        implements DocumentApprovalContract.Presenter {

    @Override
    public void queryDraft(String approveType, boolean customApprove) {
        // The TypeToken keeps the generic type, so the body is parsed as
        // Response<DraftDocumentVO>.
        Type type = new TypeToken<Response<DraftDocumentVO>>() {
        }.getType();
        // The request sends a fixed type id literal, equal to the activity's APPROVAL_TYPE_ID,
        // together with the current user's id.
        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
            DraftDocumentVO data = response.getData();
            mView.queryDraftSuccess(data);
        }).onFailure(failure -> {
            //查询草稿失败再查询最后一次提交
            queryLast(customApprove);
        }).url("https://api.approval.example/api-approve/v1/oa/approve/public/queryDraft")
                .showProgress(mView.getContext())
                .get("1565750481410818", SharedUtils.getUserId());
    }

    /**
     * 查询最后一次提交
     * @param customApprove 是否自定义审批流
     */
    @Override
    public void queryLast(boolean customApprove) {
        if (customApprove) return;//自定义直接返回
        // Uses the same fixed type id literal as the draft query.
        OAUtils.queryLastSubmit(mView.getContext(), mView.getNetTag(), "1565750481410818", new OAUtils.OnQueryLastApprovalListener() {
            @Override
            public void onSuccess(ApprovesAndRecipientVO data) {
                mView.queryLastSuccess(data);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    @Override
    public void uploadImage(boolean submit, List<ImageResultModel> imageList) {
        // The view gets the uploaded list together with the submit flag it passed in.
        OAUtils.uploadImage(mView.getContext(), mView.getNetTag(), imageList, list -> {
            mView.uploadImageSuccess(submit, list);
        });
    }

    @Override
    public void saveData(boolean submit, AddDocumentDTO addDocumentDTO) {
        Type type = new TypeToken<Response<String>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, (i, response) -> {
            // A submit passes the returned id to the view; a draft save only shows a toast.
            if (submit) {
                mView.submitSuccess(response.getData());
            } else {
                ToastUtils.show("保存草稿成功");
            }
        }).url(submit ?
                "https://api.approval.example/api-approve/v1/oa/approve/file/saveFile"
                : "https://api.approval.example/api-approve/v1/oa/approve/file/saveFileDraft")
                .showProgress(mView.getContext())
                .post(addDocumentDTO);
    }

    @Override
    public void queryCustomReviewerAndRecipientsByTypeId(String typeId) {
        Type type = new TypeToken<Response<CustomApprovesAndRecipientVo>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, ((i, response) -> {
            CustomApprovesAndRecipientVo data = response.getData();
            mView.queryCustomReviewerAndRecipientsByTypeId(data);
        })).url("https://api.approval.example/api-approve/v1/oa/approve/process/queryCustomReviewerAndRecipientsByTypeId")
                .onFailure(failure -> {
                    //查询自定义审批流失败查询草稿
                    queryDraft(typeId, false);
                })
                .showProgress(mView.getContext())
                .get(typeId);
    }
}
