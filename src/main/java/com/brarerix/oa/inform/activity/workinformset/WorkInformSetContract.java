/*
 * Defines the MVP contract for the work-notice settings screen. The presenter loads and saves the
 * mute and pin settings for one conversation, and the view reflects each result on its switches.
 */
package com.brarerix.oa.inform.activity.workinformset;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.result.ConversationState;

public class WorkInformSetContract {
    interface View extends BaseView {
        void setConversationNotificationStatus(ConversationState conversationState);

        void msgTop(boolean isTop);

        void msgNoDisturbing(boolean isNoDisturbing);
    }

    interface Presenter extends BasePresenter<View> {
        void getConversationNotificationStatus(String userId, String conversationTargetId, String conversationType);

        void setDisturbingStatus(boolean isNoDisturbing, String senderId);

        void setMsgTop(boolean isTop, String senderId);
    }
}
