/*
 * Contracts for the nearby-contacts list. isRefresh travels from the query to its result, telling
 * the view whether to replace or append. Accept calls return their position and id.
 */
package com.brarerix.esp.message.social_connection_new.near;

import com.brarerix.esp.message.social_connection_new.model.SocialConnectionSearchDTO;
import com.brarerix.esp.message.social_connections.ContactRecommendPageBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class SocialConnectionNearContract {
	interface View extends BaseView {
		void querySuccess(boolean isRefresh, ContactRecommendPageBean bean);

		void queryFailure(boolean isRefresh);

		/**
		 * id is the string the row was accepted with; the view matches rows by it.
		 */
		void acceptSuccess(int position, String id);
	}

	interface Presenter extends BasePresenter<View> {
		void queryContactsRecommend(boolean isRefresh, SocialConnectionSearchDTO searchDTO);

		void acceptFriendRequest(int position, String id);
	}
}
