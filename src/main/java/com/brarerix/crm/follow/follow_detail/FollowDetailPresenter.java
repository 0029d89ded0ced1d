/*
 * Sends the follow-up detail screen's three network requests through HttpClient and reports only
 * success back to the view. Each request is tagged with the view's net tag and shows a progress
 * indicator on the view's context. The detail response is parsed as Response<FollowDetailVO>
 * through a Gson TypeToken, while the delete and comment callbacks ignore the response body.
 */
package com.brarerix.crm.follow.follow_detail;

import android.text.TextUtils;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.crm.model.request.follow.AddCommentDTO;
import com.brarerix.crm.model.request.follow.DeleteFollowDTO;
import com.brarerix.crm.model.request.follow.FollowDetailDTO;
import com.brarerix.crm.model.result.follow.FollowDetailVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

/**
 * 跟进详情
 */
public class FollowDetailPresenter extends BasePresenterImpl<FollowDetailContract.View> implements FollowDetailContract.Presenter {

    @Override
    public void requestDetail(FollowDetailDTO dto) {
        // response.getData() may be null, and the view returns early in that case.
        HttpClient.request(
                mView.getNetTag(),
                new TypeToken<Response<FollowDetailVO>>() {
                }.getType(),
                (request, response) -> mView.requestDetailSuccess(response.getData())
        )
                .url("https://api.example/api-crm-base/v1/crm/dynamic/queryDynamicInfo")
                .showProgress(mView.getContext())
                .post(dto);
    }

    @Override
    public void deleteFollow(DeleteFollowDTO dto) {
        Request request = HttpClient.request(
                mView.getNetTag(),
                (request1, response) -> mView.deleteFollowSuccess()
        );
        // The endpoint depends on nextFollowId: the activity sets it only for next follow-up
        // records, so every other record goes to the follow removal endpoint.
        if (!TextUtils.isEmpty(dto.getNextFollowId())) {
            request.url("https://api.example/api-crm-base/v1/crm/nextFollow/removeNextFollow");
        } else {
            request.url("https://api.example/api-crm-base/v1/crm/follow/removeFollow");
        }
        request
                .showProgress(mView.getContext())
                .post(dto);
    }

    @Override
    public void publishComment(AddCommentDTO dto) {
        // On success the view clears and closes the comment dialog and refreshes the comment list.
        HttpClient.request(
                mView.getNetTag(),
                (request, response) -> mView.publishCommentSuccess()
        )
                .url("https://api.example/api-crm-base/v1/crm/dynamic/insertComment")
                .showProgress(mView.getContext())
                .post(dto);
    }
}
