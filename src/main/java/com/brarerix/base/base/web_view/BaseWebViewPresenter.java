/*
 * Implements the contract by sending each action through HttpClient. Each request shows a progress
 * indicator on the view's context and carries the view's net tag, and the response callback calls
 * the matching view method.
 */
package com.brarerix.base.base.web_view;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class BaseWebViewPresenter extends BasePresenterImpl<BaseWebViewContract.View>
        implements BaseWebViewContract.Presenter {

    @Override
    public void requestTop(String id, String type) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response>() {
                }.getType(),
                (request, response) -> mView.requestTopSuccess())
                .showProgress(mView.getContext())
                .param("postId", id)
                .param("type", type)
                .url("https://api.example/api-culture/v1/oa/forumPost/updateTopTime")
                .get();
    }

    @Override
    public void requestDelOrClose(String topicPostId, int type, int postType) {
        // The request is kept in a variable so its URL can be chosen by postType before get()
        // sends it; the int type goes out as a string and is handed back unchanged to
        // requestDelOrCloseSuccess.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response>() {
                }.getType(),
                (request1, response) -> mView.requestDelOrCloseSuccess(type))
                .showProgress(mView.getContext())
                .param("postId", topicPostId)
                .param("type", type + "");


        // Only postType 3 uses the forum endpoint; any other value uses the topic endpoint.
        if (postType == 3) {//论坛
            request.url("https://api.example/api-culture/v1/oa/forumPost/deleteOrCloseForumPost");
        } else {//话题
            request.url("https://api.example/api-culture/v1/oa/topicPost/deleteOrCloseTopicPost");
        }
        request.get();
    }

}
