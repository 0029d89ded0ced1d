/*
 * Declares the message screen's view callbacks and the presenter operations behind them, covering
 * unread notices, user notifications, the team-membership check and per-conversation actions.
 */
package com.brarerix.esp.ui.message;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.utils.PushMessage.LatestMessage;
import com.brarerix.base.utils.PushMessage.listener.OnDelConversationListener;
import com.brarerix.base.utils.PushMessage.listener.OnDisturbListener;
import com.brarerix.base.utils.PushMessage.listener.OnTopListener;
import com.brarerix.esp.model.Result.MessageNotice;
import com.brarerix.esp.model.Result.UserNotificationBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class MessageContract {

    interface View extends BaseView {
        void onSuccess(MessageNotice messageNotice);

        /**
         * Takes the adapter and row position along with the message, so the view can act on that
         * specific row.
         */
        void dismissGroup(LatestMessage latestMessage, BaseQuickAdapter mAdapter, int position);

        void requestUserNotificationSuccess(UserNotificationBean result);

        void checkUserWhetherJoinTeamSuccess(Boolean result);
    }

    interface Presenter extends BasePresenter<View> {

        void getUnReadNoticeList();

        void requestUserNotification();

        void checkUserWhetherJoinTeam();

        /**
         * Receives the same adapter and position that dismissGroup gets back.
         */
        void goSecondPage(BaseQuickAdapter mAdapter, LatestMessage data, int position);

        /**
         * Delete, pin and do-not-disturb report their outcome through the listener passed in
         * rather than through a View callback. queryUserInfo works the same way.
         */
        void del(LatestMessage data, OnDelConversationListener delConversationListener);

        void setTop(LatestMessage data, boolean isTop, OnTopListener onTopListener);

        void setDisturbing(LatestMessage data, OnDisturbListener disturbListener);

        void queryUserInfo(String userId, OnQueryUserInfoListener queryUserInfoListener);
    }

}
