/*
 * Runs the two network calls behind the friend request screen through HttpClient and reports each
 * outcome to the attached view. The list query posts the page parameters and passes the parsed
 * FriendRequestBean, which may be null, to querySuccess together with the caller's isRefresh flag.
 * Failures go to queryFailure.
 */
package com.brarerix.esp.message.social_request_list;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.esp.message.social_request_list.adapter.FriendRequestBean;
import com.brarerix.esp.message.social_request_list.adapter.FriendRequestListParam;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class FriendRequestListPresenter extends BasePresenterImpl<FriendRequestListConctract.View> implements FriendRequestListConctract.Presenter {

    @Override
    public void queryFriendRequestList(boolean isRefresh, FriendRequestListParam param) {

        // The TypeToken keeps the full generic type Response<FriendRequestBean>, so the response
        // data can be cast to FriendRequestBean.
        Type type = new TypeToken<Response<FriendRequestBean>>() {
        }.getType();

        HttpClient.request(mView.getNetTag(), type, (request, response) -> {

            FriendRequestBean result = (FriendRequestBean) response.getData();

            mView.querySuccess(isRefresh, result);
        }).onFailure(failure -> {

            mView.queryFailure();
        }).url("https://api.example/api-social/social/tblfriends/friendsRequestList")
                .post(param);
    }

    @Override
    public void acceptFriendRequest(int position, String id) {

        // The accept call sends the request id with a GET and shows a progress indicator on the
        // view's context. The response body is not read, and position and id are passed back as
        // given.
        HttpClient.request(mView.getNetTag(), (request, response) -> {

            mView.acceptSuccess(position, id);
        }).onFailure(failure -> {

            mView.acceptFailure(position, id);
        }).showProgress(mView.getContext())
                .url("https://api.example/api-social/social/tblfriends/acceptFriendRequest")
                .get(id);
    }
}
