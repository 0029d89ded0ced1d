/*
 * Carries out the details screen's requests for a private RongIM conversation. It reads the pin
 * state through OAUtils and sets mute and pin through PushUtils. It clears history only after a
 * confirmation dialog and can open the history screen. Each request is asynchronous, and its
 * result is handed to mView through the matching View method from inside the listener callback.
 */
package com.brarerix.oa.chat.activity.singlechatdetails;

import android.content.Intent;
import android.text.TextUtils;

import com.brarerix.base.WarnDialog;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.PushMessage.PushUtils;
import com.brarerix.base.utils.PushMessage.listener.OnDisturbListener;
import com.brarerix.base.utils.PushMessage.listener.OnTopListener;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.callBack.OnBooleanListener;
import com.brarerix.oa.callBack.OnConversationNotificationStatusListener;
import com.brarerix.oa.chat.activity.chatrecord.ChatRecordActivity;
import com.brarerix.oa.model.result.ConversationState;

import io.rong.imlib.model.Conversation;

public class SingleChatDetailsPresenter extends BasePresenterImpl<SingleChatDetailsContract.View> implements SingleChatDetailsContract.Presenter {

    @Override
    public void getConversationNotificationStatus(String targetId) {
        // The fixed "1" argument is passed to OAUtils as it stands; only onSuccess is handled, so
        // no other outcome reaches the view.
        OAUtils.getConversationNotificationStatus(mView.getContext(), mView.getNetTag(), targetId, "1", new OnConversationNotificationStatusListener<ConversationState>() {
            @Override
            public void onSuccess(ConversationState data) {
                mView.setConversationNotificationStatus(data);
            }

        });
    }

    @Override
    public void setDisturbingStatus(boolean isChecked, String targetId) {
        // A checked switch maps to NOTIFY and an unchecked one to DO_NOT_DISTURB. The view redraws
        // the switch from the status PushUtils returns, not from this request.
        Conversation.ConversationNotificationStatus conversationNotificationStatus = isChecked ? Conversation.ConversationNotificationStatus.NOTIFY : Conversation.ConversationNotificationStatus.DO_NOT_DISTURB;
        PushUtils.setNoDisturb(Conversation.ConversationType.PRIVATE, targetId, conversationNotificationStatus, new OnDisturbListener() {
            @Override
            public void onSuccess(Conversation.ConversationNotificationStatus status) {
                mView.setNotification(status);
            }
        });
    }

    @Override
    public void setMsgTop(boolean isChecked, String targetId) {
        // Uses the view's net tag for the request; the boolean result is reported as type 2, and
        // on false the activity reverts the switch.
        PushUtils.setTopOrCancelTop(mView.getNetTag(),Conversation.ConversationType.PRIVATE, targetId, isChecked, new OnTopListener() {
            @Override
            public void onSuccess(boolean b) {
                mView.setConversationNotification(2,b);
            }
        });
    }

    @Override
    public void clearChatRecord(String conversationTargetId) {
        // Nothing is cleared until the user presses the sure button, since only onRightClick is
        // handled and it alone starts the clear.
        DialogUtils.showWarningDialog(mView.getContext(), mView.getContext().getString(R.string.oa_clear_chat_record_success),
                mView.getContext().getString(R.string.sure),
                mView.getContext().getString(R.string.cancel),
                new WarnDialog.OnSureClickListener() {
                    @Override
                    public void onRightClick() {
                        OAUtils.clearChatRecord(Conversation.ConversationType.PRIVATE, conversationTargetId, new OnBooleanListener() {
                            @Override
                            public void onSuccess(boolean result) {
                                // Only a successful clear is reported, as type 3, so
                                // CLEAR_CHAT_RECORD is posted only after OAUtils returns true.
                                if (result) {
                                    mView.setConversationNotification(3, result);
                                }
                            }
                        });
                    }
                });


    }

    @Override
    public void checkChatRecord(String targetId) {
        // Opens the history screen with a plain startActivity, so no result comes back as it does
        // with the activity's own request code 0; an empty id opens nothing.
        if(!TextUtils.isEmpty(targetId)){
            Intent intent = new Intent(mView.getContext(), ChatRecordActivity.class);
            intent.putExtra("id", targetId);
            mView.getContext().startActivity(intent);
        }
    }
}
