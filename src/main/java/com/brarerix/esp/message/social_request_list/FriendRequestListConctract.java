/*
 * Pairs the view callbacks that FriendRequestListActivity implements with the presenter calls it
 * makes. Each query or accept call on Presenter answers through the matching success or failure
 * method on View, with isRefresh, position and id passed back unchanged.
 */
package com.brarerix.esp.message.social_request_list;

import com.brarerix.esp.message.social_request_list.adapter.FriendRequestBean;
import com.brarerix.esp.message.social_request_list.adapter.FriendRequestListParam;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class FriendRequestListConctract {

    interface View extends BaseView {

        void querySuccess(boolean isRefresh, FriendRequestBean bean);

        void queryFailure();

        void acceptSuccess(int position, String id);

        void acceptFailure(int position, String id);
    }

    interface Presenter extends BasePresenter<View> {

        void queryFriendRequestList(boolean isRefresh, FriendRequestListParam param);

        void acceptFriendRequest(int position, String id);
    }
}
