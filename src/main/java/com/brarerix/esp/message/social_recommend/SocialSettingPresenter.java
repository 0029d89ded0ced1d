/*
 * Sends the two settings requests for SocialSettingActivity through the shared HttpClient builder
 * and routes the answers back to the view or to EventBus.
 */
package com.brarerix.esp.message.social_recommend;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.callback.OnFailureListener;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Type;

public class SocialSettingPresenter extends BasePresenterImpl<SocialSettingConstract.View> implements SocialSettingConstract.Presenter {

    @Override
    public void queryRecommendState(String userId) {
        String url = "https://social-api.example/api-social/social/tblfriends/updateFriendRecommendState";
        // The anonymous TypeToken subclass keeps the generic Response<RecommendStateBean> type at
        // runtime so the body can be parsed into the bean.
        Type type = new TypeToken<Response<RecommendStateBean>>() {
        }.getType();
        // The view receives the data as returned, including null, which queryStateSuccess ignores.
        HttpClient.<RecommendStateBean>request(mView.getNetTag(), type, new OnSuccessListener<Response<RecommendStateBean>>() {
            @Override
            public void success(Request request, Response<RecommendStateBean> response) {

                mView.queryStateSuccess(response.getData());
            }
        }).url(url).get(userId);
    }

    @Override
    public void setRecommendState(String userId, int type) {
        // Both methods use the same endpoint with GET; the query passes only the user id, while
        // the update adds the type as text, e.g. "2".
        String url = "https://social-api.example/api-social/social/tblfriends/updateFriendRecommendState";
        Type types = new TypeToken<Response<Object>>() {
        }.getType();
        // This request is tagged with a fixed string rather than the view's net tag.
        HttpClient.<Object>request("ChangeSocialRecomendSettings", types, new OnSuccessListener<Response<Object>>() {
            @Override
            public void success(Request request, Response<Object> response) {
                // A type 1 success posts REFRESH_NOTICE from here; the view itself is not called
                // on success.
                if (type == 1) {
                    EventBusMode<Object> eventBus = new EventBusMode<>(EventBusType.REFRESH_NOTICE);
                    EventBus.getDefault().post(eventBus);
                }
            }
        }).onFailure(new OnFailureListener() {
            @Override
            public void onFailure(HttpFailure httpFailure) {
                // The null check skips the rollback when no view is attached.
                if (mView != null) {
                    mView.setStateFailure(type);
                }
            }
        }).url(url).get(userId, type + "");

    }


}
