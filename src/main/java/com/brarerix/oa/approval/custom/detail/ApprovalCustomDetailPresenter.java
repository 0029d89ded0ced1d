/*
 * Sends the detail screen's three requests through HttpClient. Each request is a GET with a single
 * id, tagged with the view's net tag, and shows progress on the view's context. On success, the
 * detail request passes response.getData() to the view. The repeal and delete requests only signal
 * success, and the activity then reloads the detail. The view is called only in the success
 * lambdas shown here.
 */
package com.brarerix.oa.approval.custom.detail;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.approval.custom.module.ApprovalCustomDetailData;
import com.google.gson.reflect.TypeToken;

public class ApprovalCustomDetailPresenter extends BasePresenterImpl<ApprovalCustomDetailContract.View> implements ApprovalCustomDetailContract.Presenter {


    @Override
    public void requestDetailData(String id) {
        // The anonymous TypeToken keeps the generic type, so the response data is parsed as
        // ApprovalCustomDetailData. The data can still be null, and the activity checks for that.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<ApprovalCustomDetailData>>() {
        }.getType(), (request, response) -> mView.requestDetailDataSuccess(response.getData()))
                .showProgress(mView.getContext())
                .url("https://api.example/api-oa-approval-process/oa/approve/custom/getApproveDetails")
                .get(id);
    }

    @Override
    public void cancelApproval(String id) {
        // The raw Response type is enough because only success matters here: no body data is read.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response>() {
        }.getType(), (request, response) -> mView.cancelApprovalSuccess())
                .showProgress(mView.getContext())
                .url("https://api.example/api-oa-approval-process/oa/approve/custom/comment")
                .get(id);
    }

    @Override
    public void deleteComment(String commentId) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response>() {
        }.getType(), (request, response) -> mView.deleteCommentSuccess())
                .showProgress(mView.getContext())
                .url("https://api.example/api-oa-approval-process/oa/approve/custom/delComment")
                .get(commentId);
    }
}
