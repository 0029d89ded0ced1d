/*
 * Sends three HTTP calls through the HttpClient builder and hands each decoded result to the
 * attached view: the industry list, a page of recommended contacts, and the acceptance of a friend
 * request. Every call is tagged with the view's net tag, and each success callback reads mView, so
 * a view must be attached when a response arrives. Only the contacts query registers a failure
 * handler; the other two calls have no failure callback here.
 */
package com.brarerix.esp.message.social_connection_new.precise_new;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.callback.OnFailureListener;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.firm.firm_search.IndustryModelBean;
import com.brarerix.esp.message.social_connection_new.model.SocialConnectionSearchDTO;
import com.brarerix.esp.message.social_connections.ContactRecommendPageBean;
import com.brarerix.esp.message.social_request_list.adapter.FriendRequestBean;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Type;
import java.util.List;

public class SociallPreciseSearchPresenter extends BasePresenterImpl<SocialPreciseSearchConstract.View> implements SocialPreciseSearchConstract.Presenter {
    @Override
    public void requestIndustryList() {
        // An anonymous TypeToken subclass keeps the full generic type
        // Response<List<IndustryModelBean>>, which erasure would otherwise drop, so the JSON body
        // can be parsed into the typed list.
        Type type = new TypeToken<Response<List<IndustryModelBean>>>() {
        }.getType();
        // This GET runs while a progress indicator is shown on the view's context, and the success
        // handler passes on only the data payload.
        HttpClient.request(mView.getNetTag(), type, new OnSuccessListener<Response<List<IndustryModelBean>>>() {
            @Override
            public void success(Request request, Response<List<IndustryModelBean>> firmResponse) {
                mView.requestIndustryListSuccess(firmResponse.getData());
            }
        }).url("https://api.example/api-sso/api/industry/queryAll").showProgress(mView.getContext()).get();
    }

    @Override
    public void queryContactsRecommend(final boolean isRefresh, SocialConnectionSearchDTO socialConnectionSearchDTO, SmartRefreshLayout smartRefreshLayout) {
        // The body is one ContactRecommendPageBean page. isRefresh is captured so that both
        // success and failure tell the view whether this was a refresh or a further page. The DTO
        // and the SmartRefreshLayout are handed to post together.
        Type type = new TypeToken<Response<ContactRecommendPageBean>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, new OnSuccessListener<Response<ContactRecommendPageBean>>() {
            @Override
            public void success(Request request, Response<ContactRecommendPageBean> firmResponse) {
                mView.querySuccess(isRefresh, firmResponse.getData());
            }
        }).onFailure(new OnFailureListener() {
            @Override
            public void onFailure(HttpFailure httpFailure) {
                // On any HTTP failure the view gets only the refresh flag, with no error detail.
                mView.queryFailure(isRefresh);
            }
        }).url("https://api.example/api-social/v1/social/contacts/queryContacts").post(socialConnectionSearchDTO, smartRefreshLayout);
    }

    @Override
    public void acceptFriendRequest(final int position, final String mFriendId) {
        // The friend id goes out with a GET under a progress indicator. The response body is
        // ignored, and on success the view gets back the same list position and id that were
        // passed in.
        Type type = new TypeToken<Response<FriendRequestBean>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, new OnSuccessListener<Response<FriendRequestBean>>() {
            @Override
            public void success(Request request, Response<FriendRequestBean> firmResponse) {
                mView.acceptSuccess(position, mFriendId);
            }
        }).showProgress(mView.getContext()).url("https://api.example/api-social/social/tblfriends/acceptFriendRequest").get(mFriendId);

    }
}
