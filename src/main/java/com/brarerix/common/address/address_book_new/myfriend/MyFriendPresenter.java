/*
 * Sends the friend-module network calls through HttpClient, each tagged with the view's network
 * tag, and routes each response to the matching success method on the view. Values the server
 * never sees, such as isLoadMore, the row position or the remark parameter, are captured by the
 * callback lambda and handed back unchanged. This lets the view tie a reply to the load mode or
 * row that started it. The delete, remark and convert calls show a progress indicator through the
 * view's context, while the list query passes the refresh layout to post.
 */
package com.brarerix.common.address.address_book_new.myfriend;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.address.address_book_new.myfriend.adapter.MyFriendRootBean;
import com.brarerix.common.model.request.firm.ConvertFriendToCustomerOrClueDTO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyFriendPresenter extends BasePresenterImpl<MyFriendContract.View> implements MyFriendContract.Presenter {

    @Override
    public void queryTeamList() {

    }

    @Override
    public void queryMyFriend(boolean isLoadMore, MyFriendParam param, SmartRefreshLayout refreshLayout) {
        // The list query is posted with param as its body. The response data goes to the view
        // together with the same isLoadMore flag this call received.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<MyFriendRootBean>>() {
                }.getType(),
                (Request request, Response<MyFriendRootBean> response) -> mView.queryMyFriendSuccess(isLoadMore, response.getData()))
                .url("https://api.example/api-social/social/tblfriends/list")
                .post(param, refreshLayout);
    }

    @Override
    public void removeMyFriend(String userId, String teamId, int position) {
        // The two ids travel as arguments to get. The position is never sent and only names the
        // row in the callback.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
                }.getType(),
                (Request request, Response<Object> response) -> mView.removeMyFriendSuccess(position))
                .showProgress(mView.getContext())
                .url("https://api.example/api-social/social/tblfriends/delFriend")
                .get(userId, teamId);
    }

    @Override
    public void setRemark(MyFriendRemarkParam param, int position) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
                }.getType(),
                (Request request, Response<Object> response) -> mView.setRemarkSuccess(param, position))
                .showProgress(mView.getContext())
                .url("https://api.example/api-social/social/tblfriends/setFriendRemark")
                .post(param);
    }

    @Override
    public void setAsCustomerOrClue(int position, ConvertFriendToCustomerOrClueDTO dto) {
        // No TypeToken is given here, unlike the other calls, so this uses the HttpClient overload
        // that takes only the tag and the callback.
        HttpClient.request(mView.getNetTag(),
                (Request request, Response<Object> response) -> mView.setAsCustomerOrClueSuccess(position))
                .showProgress(mView.getContext())
                .url("https://api.example/api-crm-base/v1/crm/convert/transformation")
                .post(dto);
    }
}
