/*
 * MVP contract for the recommended-contacts screen: the presenter loads pages of recommendations
 * and accepts friend requests, then calls back into the view with the outcome.
 */
package com.brarerix.esp.message.social_connection_new.recommend;

import com.brarerix.esp.message.social_connection_new.model.SocialConnectionSearchDTO;
import com.brarerix.esp.message.social_connections.ContactRecommendPageBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class SocialConnectionRecommendContract {
    interface View extends BaseView {
        void querySuccess(boolean isRefresh, ContactRecommendPageBean body);
        void queryFailure(boolean isRefresh);
        /**
         * Gets back the position and id that were handed to acceptFriendRequest.
         */
        void acceptSuccess(int position,String mFriendId);

    }
    interface Presenter extends BasePresenter<View> {
        void queryContactsRecommend(boolean isRefresh,SocialConnectionSearchDTO searchDTO);
        void acceptFriendRequest(int position,String id);
    }
}
