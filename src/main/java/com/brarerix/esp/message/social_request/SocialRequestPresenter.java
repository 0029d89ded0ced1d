/*
 * Posts a SocialRequestParam to the save endpoint, shows a progress indicator on the view's
 * context while it runs, and reports success or failure back to the view.
 */
package com.brarerix.esp.message.social_request;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.callback.OnFailureListener;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class SocialRequestPresenter extends BasePresenterImpl<SocialRequestConstract.View> implements SocialRequestConstract.Presenter {

    @Override
    public void addFriend(SocialRequestParam requestParam) {
        String url = "https://social-api.example/api-social/social/tblfriends/save";
        // Response<Object> is enough because the body's data is never read, only whether the call
        // succeeded.
        Type type = new TypeToken<Response<Object>>(){}.getType();
        // Tagged with the view's net tag, like the settings state query.
        HttpClient.<Object>request(mView.getNetTag(), type, new OnSuccessListener<Response<Object>>() {
            @Override
            public void success(Request request, Response<Object> response) {

                mView.onAddRecommendFriendSuccess();
            }
        }).onFailure(new OnFailureListener() {
                    @Override
                    public void onFailure(HttpFailure httpFailure) {

                        // No error details reach the view; it only learns that the request failed.
                        mView.onAddRecommendFriendFailure();
                    }
                }).showProgress(mView.getContext())
                .url(url).post(requestParam);

    }
}
