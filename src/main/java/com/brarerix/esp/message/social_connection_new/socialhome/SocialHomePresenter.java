/*
 * Sends the three network calls of the social home screen and passes each result back to the view:
 * a filtered, paged contact query, acceptance of one friend request, and the full industry list.
 * Every call carries the view's network tag and decodes the Response envelope through a Gson
 * TypeToken. The data from getData is then cast to the bean that token names. Only the contact
 * query registers a failure callback.
 */
package com.brarerix.esp.message.social_connection_new.socialhome;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.firm.firm_search.IndustryModelBean;
import com.brarerix.esp.message.social_connection_new.model.SocialConnectionSearchDTO;
import com.brarerix.esp.message.social_connections.ContactRecommendPageBean;
import com.brarerix.esp.message.social_request_list.adapter.FriendRequestBean;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 人脉首页：按筛选条件（行业、职位、城市、性别、附近）查询人脉，接受好友请求，查询行业列表。
 */
public class SocialHomePresenter extends BasePresenterImpl<SocialHomeConstract.View> implements SocialHomeConstract.Presenter {

    /**
     * Posts searchDTO as the request body together with refreshLayout. On failure the view gets
     * queryFailure with the same isRefresh flag, so it can tell a failed refresh from a failed
     * page load.
     */
    @Override
    public void queryContactsRecommend(boolean isRefresh, SocialConnectionSearchDTO searchDTO, SmartRefreshLayout refreshLayout) {
        // isRefresh goes back to the view with the page, so it knows whether to replace or append.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<ContactRecommendPageBean>>() {
        }.getType(), (request, response) -> mView.querySuccess(isRefresh, (ContactRecommendPageBean) response.getData()))
                .onFailure(failure -> mView.queryFailure(isRefresh))
                .url("https://api.example/api-social/v1/social/contacts/queryContacts")
                .post(searchDTO, refreshLayout);
    }

    /**
     * Sends the request id as the GET argument while a progress dialog shows on the view's
     * context. Position and id are echoed to acceptSuccess so the view knows which row the result
     * belongs to.
     */
    @Override
    public void acceptFriendRequest(int position, String id) {
        // The decoded FriendRequestBean body is never read; only reaching the success callback
        // matters.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<FriendRequestBean>>() {
        }.getType(), (request, response) -> mView.acceptSuccess(position, id))
                .showProgress(mView.getContext())
                .url("https://api.example/api-social/social/tblfriends/acceptFriendRequest")
                .get(id);
    }

    @Override
    public void requestIndustryList() {
        // The raw getData value is cast to List<IndustryModelBean>, which matches the element type
        // given in the TypeToken.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<IndustryModelBean>>>() {
        }.getType(), (request, response) -> mView.requestIndustryListSuccess((List<IndustryModelBean>) response.getData()))
                .url("https://api.example/api-sso/api/industry/queryAll")
                .showProgress(mView.getContext())
                .get();
    }
}
