/*
 * Declares the two sides of the single-chat details screen. The presenter reads or changes the
 * pin, mute and history state of a private conversation. It reports each outcome back through the
 * three View callbacks.
 */
package com.brarerix.oa.chat.activity.singlechatdetails;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.result.ConversationState;

import io.rong.imlib.model.Conversation;

public class SingleChatDetailsContract {
    interface View extends BaseView {
        void setConversationNotificationStatus(ConversationState conversationState);

        /**
         * type names the action being reported: the activity handles 2 for a pin result and 3 for
         * a cleared history, and ignores other values.
         */
        void setConversationNotification(int type, boolean result);

        void setNotification(Conversation.ConversationNotificationStatus conversationNotificationStatus);
    }

    interface Presenter extends BasePresenter<View> {
        void getConversationNotificationStatus(String targetId);

        void setDisturbingStatus(boolean isChecked, String targetId);

        void setMsgTop(boolean isChecked, String targetId);

        void clearChatRecord(String conversationTargetId);

        void checkChatRecord(String targetId);
    }
}
