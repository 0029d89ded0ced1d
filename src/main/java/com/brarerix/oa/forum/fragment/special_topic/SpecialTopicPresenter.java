/*
 * Sends the list, like and unlike network calls for the topic screen and routes each success back
 * to the view. flagType 3 selects the forum post endpoints, and any other value the topic post
 * endpoints. Each request is tagged with the view's net tag and parsed through a Gson TypeToken
 * into a Response wrapper. Only a success callback is supplied here.
 */
package com.brarerix.oa.forum.fragment.special_topic;

import com.brarerix.base.model.SpecialTopicDataVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.model.request.SpecialTopicAddLikeDTO;
import com.brarerix.oa.model.request.SpecialTopicDTO;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 文件描述：专题的Presenter
 */
public class SpecialTopicPresenter extends BasePresenterImpl<SpecialTopicContract.View> implements SpecialTopicContract.Presenter {

    @Override
    public void requestData(SpecialTopicDTO dto, int flagType, SmartRefreshLayout refreshView) {
        // The anonymous TypeToken subclass keeps the generic Response<SpecialTopicDataVO> type at
        // runtime so the body can be parsed into it. Only the data part is handed to the view,
        // which checks it for null.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<SpecialTopicDataVO>>() {
                }
                        .getType(), (request1, response) -> {
                    mView.requestDataSuccess(response.getData());
                }
        );
        if (flagType == 3) {
            request.url("https://api.example/api-culture/v1/oa/forumPost/searchForumPostForPage");//帖子主页
        } else {
            request.url("https://api.example/api-culture/v1/oa/topicPost/searchTopicPostForPage");//专题主页
        }
        // The url is set before sending; the refresh layout is passed along with the DTO body.
        request.post(dto, refreshView);
    }

    @Override
    public void requestAddLike(SpecialTopicAddLikeDTO dto, int flagType) {
        // The raw Response type is used because only success matters here. showProgress uses the
        // view's context to show progress while the like is sent.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response>() {
                }
                        .getType(), (request1, response) -> {
                    mView.requestAddLikeSuccess();
                }
        ).showProgress(mView.getContext());
        if (flagType == 3) {
            request.url("https://api.example/api-culture/v1/oa/forumPost/addForumPostLike");//帖子点赞
        } else {
            request.url("https://api.example/api-culture/v1/oa/topicPost/addTopicPostLike");//专题点赞
        }
        request.post(dto);
    }

    @Override
    public void requestCancelLike(String postId, String userId, int flagType) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response>() {
                }
                        .getType(), (request1, response) -> {
                    mView.requestCancelLikeSuccess();
                }
        ).showProgress(mView.getContext());
        if (flagType == 3) {
            request.url("https://api.example/api-culture/v1/oa/forumPost/cancelLike");//帖子取消点赞
        } else {
            request.url("https://api.example/api-culture/v1/oa/topicPost/cancelLike");//专题取消点赞
        }
        // The cancel passes postId and userId as arguments to a GET, unlike the like, which posts
        // a DTO.
        request.get(postId, userId);
    }

}
