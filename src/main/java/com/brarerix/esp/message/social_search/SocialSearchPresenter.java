/*
 * Sends the search screen's network requests and passes their outcomes back to the attached view.
 * searchContact posts the search parameters, then hands the parsed data and the caller's isRefresh
 * flag to searchSuccess, or calls searchFailure on error. acceptFriend sends the user id while
 * showing a progress indicator and reports acceptSuccess with the position and id it was given.
 */
package com.brarerix.esp.message.social_search;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.callback.OnFailureListener;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.esp.message.social_request_list.adapter.FriendRequestBean;
import com.brarerix.esp.message.social_search.adapter.SearchContactBean;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class SocialSearchPresenter extends BasePresenterImpl<SocialSearchConstract.View>    implements SocialSearchConstract.Presenter {
    @Override
    public void searchContact(boolean isRefresh , SocialSearchParam param) {

        // The anonymous TypeToken subclass keeps the generic type, so the body is parsed into a
        // Response wrapping SearchContactBean.
        Type type = new TypeToken<Response<SearchContactBean>>() {

        }.getType() ;
        HttpClient.request(mView.getNetTag() ,
                           type ,
                           new OnSuccessListener<Response<SearchContactBean>>() {
                               @Override
                               public void success(Request request, Response<SearchContactBean> response) {
                                   // isRefresh is passed through unchanged so the view can choose
                                   // between replacing and appending rows; the view also checks
                                   // getData for null.
                                   mView.searchSuccess(isRefresh,response.getData());
                               }
                           })
                .onFailure(new OnFailureListener() {
                    @Override
                    public void onFailure(HttpFailure error) {
                        // Reports failure so the view can stop its refresh or load-more
                        // indicator and give back the page a failed load-more asked for.
                        mView.searchFailure();
                    }
                })
                .url("https://api.example/api-social/v1/social/contacts/queryContacts")
                .post(param);

    }

    @Override
    public void acceptFriend(int position , String requestId) {
        // The body is parsed as FriendRequestBean, but its data is never read; only success
        // matters here.
        Type type = new TypeToken<Response<FriendRequestBean>>() {

        }.getType() ;
        HttpClient.request(mView.getNetTag() ,
                           type ,
                           new OnSuccessListener<Response<FriendRequestBean>>() {
                               @Override
                               public void success(Request request, Response<FriendRequestBean> response) {
                                   // Echoes back the position and id it received so the view can
                                   // find and remove the row.
                                   mView.acceptSuccess(position,requestId);
                               }
                           })
                .showProgress(mView.getContext())
                .url("https://api.example/api-social/social/tblfriends/acceptFriendRequest")
                .get(requestId);
    }
}
