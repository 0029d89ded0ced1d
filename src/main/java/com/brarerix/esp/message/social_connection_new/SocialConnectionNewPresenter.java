/*
 * Sends two GET requests for a given id through HttpClient, each tagged with the view's net tag so
 * the request is bound to that view. queryRecommendState hands the response data to the view's
 * queryStateSuccess, while querySocialUnReadMsg does nothing with its result.
 */
package com.brarerix.esp.message.social_connection_new;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.esp.message.social_recommend.RecommendStateBean;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class SocialConnectionNewPresenter extends BasePresenterImpl<SocialConnectionNewContract.View> implements SocialConnectionNewContract.Presenter {
	@Override
	public void querySocialUnReadMsg(String id) {
		HttpClient
				.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
						}.getType(),
						new OnSuccessListener<Response<Object>>() {
							@Override
							public void success(Request request, Response<Object> response) {
							}
						})
				.url("https://service.example/api-social/social/tblfriends/queryBackLogNum")
				.get(id);
	}

	/**
	 * The id is passed through get() as the request argument. The unwrapped RecommendStateBean
	 * goes straight to the view, so any null handling happens there.
	 */
	@Override
	public void queryRecommendState(String id) {
		HttpClient
				.request(mView.getNetTag(), new TypeToken<Response<RecommendStateBean>>() {
						}.getType(),
						new OnSuccessListener<Response<RecommendStateBean>>() {
							@Override
							public void success(Request request, Response<RecommendStateBean> response) {
								mView.queryStateSuccess(response.getData());
							}
						})
				.url("https://service.example/api-social/social/tblfriends/updateFriendRecommendState") /*查询推荐好友状态*/
				.get(id);
	}
}
