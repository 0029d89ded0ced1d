/*
 * Carries out the precise search contract's three network calls through HttpClient and passes each
 * result to the attached view. Every request is tagged with the view's net tag. Each response is
 * parsed into the Response type given by an anonymous TypeToken subclass, which lets Gson see the
 * full generic type at run time. Only the contact query registers a failure listener. The other
 * two calls give the view no failure callback.
 */
package com.brarerix.esp.message.social_connection_new.precise;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.callback.OnFailureListener;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.address.select_single_industry.IndustryModel;
import com.brarerix.esp.message.social_connection_new.model.SocialConnectionSearchDTO;
import com.brarerix.esp.message.social_connections.ContactRecommendPageBean;
import com.brarerix.esp.message.social_request_list.adapter.FriendRequestBean;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class SocialConnectionPrecisePresenter extends BasePresenterImpl<SocialConnectionPreciseContract.View> implements SocialConnectionPreciseContract.Presenter {

    @Override
    public void queryContactsRecommend(boolean isRefresh, SocialConnectionSearchDTO dto) {
        // The search filters in dto are posted as the request body. Both callbacks capture
        // isRefresh and return it unchanged, so each result can be matched to the load that
        // started it.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<ContactRecommendPageBean>>() {
                }.getType(), new OnSuccessListener<Response<ContactRecommendPageBean>>() {
                    @Override
                    public void success(Request request, Response<ContactRecommendPageBean> stringResponse) {
                        mView.querySuccess(isRefresh, stringResponse.getData());
                    }
                })
                .onFailure(new OnFailureListener() {
                    @Override
                    public void onFailure(HttpFailure httpFailure) {
                        mView.queryFailure(isRefresh);
                    }
                })
                .url("https://api.service.example/api-social/v1/social/contacts/queryContacts")
                .post(dto);

    }

    @Override
    public void acceptFriendRequest(int position, String userId) {
        String url = "https://api.service.example/api-social/social/tblfriends/acceptFriendRequest";
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<FriendRequestBean>>() {
                }.getType(),
                new OnSuccessListener<Response<FriendRequestBean>>() {
                    @Override
                    public void success(Request request, Response<FriendRequestBean> stringResponse) {
                        mView.acceptSuccess(position, userId);
                    }
                })
                .showProgress(mView.getContext())
                .url(url)
                .get(userId);
    }

    @Override
    public void requestIndustryList() {
        // Shows a progress indicator and hands the list unwrapped from the response straight to
        // the view.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<IndustryModel>>>() {
                }.getType(),
                (request, data) -> mView.requestIndustryListSuccess(data.getData()))
                .url("https://api.service.example/api-sso/api/industry/queryAll")
                .showProgress(mView.getContext())
                .get();
    }
}
