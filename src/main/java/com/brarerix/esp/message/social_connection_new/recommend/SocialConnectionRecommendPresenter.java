/*
 * Carries the recommended-contacts screen's two network calls through HttpClient and forwards each
 * reply to the attached view. The page query posts the search DTO and hands either the response
 * data or a failure to the view, tagged with the same isRefresh flag it was called with. Accepting
 * a friend request sends the id in a GET while a progress indicator is shown.
 */
package com.brarerix.esp.message.social_connection_new.recommend;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.callback.OnFailureListener;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.esp.message.social_connection_new.model.SocialConnectionSearchDTO;
import com.brarerix.esp.message.social_connections.ContactRecommendPageBean;
import com.brarerix.esp.message.social_request_list.adapter.FriendRequestBean;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class SocialConnectionRecommendPresenter extends BasePresenterImpl<SocialConnectionRecommendContract.View>
            implements SocialConnectionRecommendContract.Presenter{
    @Override
    public void queryContactsRecommend(boolean isRefresh, SocialConnectionSearchDTO searchDTO) {
        // The anonymous TypeToken subclass captures the full generic type, which a plain class
        // literal would lose to erasure.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<ContactRecommendPageBean>>() {
        }.getType(), new OnSuccessListener<Response<ContactRecommendPageBean>>() {
            @Override
            public void success(Request request, Response<ContactRecommendPageBean> response) {
                // The data may be null; querySuccess then only stops the loading indicators.
                mView.querySuccess(isRefresh, response.getData());
            }
        }).onFailure(new OnFailureListener() {
            @Override
            public void onFailure(HttpFailure failure) {
                mView.queryFailure(isRefresh);
            }
        }).url("https://api.example/api-social/v1/social/contacts/pageContactsRecommend").post(searchDTO);
    }

    @Override
    public void acceptFriendRequest(final int postion,final String mFriendId) {
        // Only a success listener is registered, so the view hears back only when the accept
        // succeeds.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<FriendRequestBean>>(){}.getType(),
                new OnSuccessListener<Response<FriendRequestBean>>() {
                    @Override
                    public void success(Request request, Response<FriendRequestBean> response) {
                        mView.acceptSuccess(postion,mFriendId);
                    }
                }).showProgress(mView.getContext())
                .url("https://api.example/api-social/social/tblfriends/acceptFriendRequest").get(mFriendId);
    }
}
