/*
 * Turns the contract's list and delete calls into GET requests and routes each reply to the view.
 * Both methods build a Gson TypeToken so the response body is parsed into the matching generic
 * Response type before the callback runs.
 */
package com.brarerix.crm.follow.follow_detail_comment;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.model.result.follow.FollowCommentListBean;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class FollowCommentPresenter extends BasePresenterImpl<FollowCommentContract.View> implements FollowCommentContract.Presenter {

    @Override
    public void requestList(String conditionId) {
        Type type = new TypeToken<Response<List<FollowCommentListBean>>>() {
        }.getType();
        // response.getData() may be null; requestListSuccess treats that as an empty list. Any
        // failure calls requestListFailure so the refresh header stops.
        HttpClient.request(mView.getNetTag(), type, (request, response) -> mView.requestListSuccess(response.getData()))
                .url("https://api.example/api-crm-base/v1/crm/dynamic/selectComment")
                .onFailure(failure -> mView.requestListFailure())
                .get(conditionId);
    }

    @Override
    public void deleteComment(String commentId) {
        // The delete reply body is never read, so its data is typed as Object.
        Type type = new TypeToken<Response<Object>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, (request, response) -> mView.deleteCommentSuccess())
                .url("https://api.example/api-crm-base/v1/crm/dynamic/deleteComment")
                .showProgress(mView.getContext())
                .get(commentId);
    }
}
