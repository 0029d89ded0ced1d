/*
 * Pairs the friend-request screen with its presenter: addFriend answers through
 * onAddRecommendFriendSuccess or onAddRecommendFriendFailure.
 */
package com.brarerix.esp.message.social_request;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class SocialRequestConstract {

    interface View extends BaseView {

        void onAddRecommendFriendSuccess();

        void onAddRecommendFriendFailure();
    }

    interface Presenter extends BasePresenter<SocialRequestConstract.View> {

        void addFriend(SocialRequestParam requestParam);

    }

}
