/*
 * Sends the nearby-contacts network calls for SocialConnectionNearFragment and returns each
 * outcome to the view. The contacts query posts the search DTO and passes its isRefresh flag back
 * on success or failure, so the view knows whether to replace or append rows and how to undo
 * paging. Accepting a request sends the request id as a GET with a progress indicator. On success
 * it echoes the same position and id, which the view uses to remove the matching row.
 */
package com.brarerix.esp.message.social_connection_new.near;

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

/**
 * 人脉-附近的人
 */
public class SocialConnectionNearPresenter extends BasePresenterImpl<SocialConnectionNearContract.View> implements SocialConnectionNearContract.Presenter {
	@Override
	public void queryContactsRecommend(boolean isRefresh, SocialConnectionSearchDTO searchDTO) {

		HttpClient.request(mView.getNetTag(), new TypeToken<Response<ContactRecommendPageBean>>() {
				}.getType(),
						new OnSuccessListener<Response<ContactRecommendPageBean>>() {
							@Override
							public void success(Request request, Response<ContactRecommendPageBean> response) {
								// The data may be null; querySuccess then changes nothing except
								// stopping the loading animation.
								mView.querySuccess(isRefresh, response.getData());
							}
						}).onFailure(new OnFailureListener() {
					@Override
					public void onFailure(HttpFailure httpFailure) {
						// The isRefresh value lets the view decide whether to step back one page
						// or restore the page saved before the refresh.
						mView.queryFailure(isRefresh);
					}
				})
				.url("https://service.example/api-social/v1/social/contacts/queryContacts").post(searchDTO);
	}

	/**
	 * 接受附近人的好友申请
	 *
	 * @param position 列表位置
	 * @param id       申请 id
	 */
	@Override
	public void acceptFriendRequest(int position, String id) {
		// A progress indicator is shown on the view's context while the request runs. The response
		// body is not read; only success is reported back.
		HttpClient.request(mView.getNetTag(), new TypeToken<Response<FriendRequestBean>>() {
				}.getType(),
						new OnSuccessListener<Response<FriendRequestBean>>() {
							@Override
							public void success(Request request, Response<FriendRequestBean> response) {
								mView.acceptSuccess(position, id);
							}
						})
				.showProgress(mView.getContext())
				.url("https://service.example/api-social/social/tblfriends/acceptFriendRequest").get(id);
	}
}
