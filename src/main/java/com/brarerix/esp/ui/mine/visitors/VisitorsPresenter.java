/*
 * Sends the view's network requests through HttpClient, tagged with the view's net tag, and
 * forwards the parsed results to the view. A list load posts the paging DTO to one of two
 * endpoints chosen by the tab and reports either onSuccess or onFailure. Accepting a friend sends
 * a GET carrying the id and reports only success.
 */
package com.brarerix.esp.ui.mine.visitors;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.callback.OnFailureListener;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.CommonUrl;
import com.brarerix.esp.message.social_request_list.adapter.FriendRequestBean;
import com.brarerix.esp.model.Result.VisitorsListVO;
import com.brarerix.esp.model.request.VisitorsDTO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class VisitorsPresenter extends BasePresenterImpl<VisitorsContract.View> implements VisitorsContract.Presenter {

    @Override
    public void requestList(boolean isInit, boolean showProgress, int currentTab, VisitorsDTO visitorsDTO) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<VisitorsListVO>>() {
        }.getType(), new OnSuccessListener<Response<VisitorsListVO>>() {
            @Override
            public void success(Request request, Response<VisitorsListVO> response) {
                // Passes the response data as is, so null data reaches the view, which returns
                // early on null.
                mView.onSuccess(isInit, response.getData());
            }
        }).onFailure(new OnFailureListener() {
            @Override
            public void onFailure(HttpFailure httpFailure) {
                mView.onFailure();
            }
        });
        // The progress dialog is optional here; the view enables it only for the first load and
        // for tab switches.
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        // Tab 0 posts to the who-viewed-me endpoint; any other value posts to the viewed-by-me
        // endpoint.
        request.url(currentTab == 0 ? CommonUrl.VISITORS_WHO_SEE_ME : CommonUrl.VISITORS_I_SEE_WHO)
                .post(visitorsDTO);
    }

    @Override
    public void acceptFriendRequest(String id) {
        // Always shows the progress dialog. No failure listener is attached, so the view is told
        // only about success.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<FriendRequestBean>>() {
                }.getType(), new OnSuccessListener<Response<FriendRequestBean>>() {
                    @Override
                    public void success(Request request, Response<FriendRequestBean> response) {
                        mView.acceptFriendSuccess();
                    }
                })
                .showProgress(mView.getContext())
                .url("https://social-api.example/api-social/social/tblfriends/acceptFriendRequest")
                .get(id);
    }
}
