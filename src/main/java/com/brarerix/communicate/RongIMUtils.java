/*
 * Wraps the RongIMClient singleton in static helpers for checking and opening the connection,
 * fetching one message, deleting a remote message and paging history. Each asynchronous SDK
 * callback is turned into one OnCommonCallbackListener result, with null or false standing for an
 * error. connectRcServer relies on isConnectFailure to skip work while a connection exists or is
 * being made.
 */
package com.brarerix.communicate;

import android.text.TextUtils;

import com.brarerix.base.callBack.OnCommonCallbackListener;
import com.brarerix.base.utils.LogUtils;
import com.brarerix.base.utils.SharedUtils;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.List;

public class RongIMUtils {

    public static final String RONG_CONNECT_FAILED = "融云连接失败";

    /**
     * 判断是否融云链接失败
     */
    public static boolean isConnectFailure(){
        // Any status other than connected or connecting counts as failure, including disconnected,
        // so this also returns true before the first connect.
        RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus = RongIMClient.getInstance().getCurrentConnectionStatus();
        if (connectionStatus == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED || connectionStatus == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTING) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 已连接或连接中时不处理
     * token 为空时清空保存的 token
     * 如果 token 不为空，则保存并进行连接
     */
    public static void connectRcServer(String rongToken) {
        // Because of this early return, the saved token is neither updated nor cleared while a
        // connection is live or pending.
        if (!isConnectFailure()){
            return;
        }
        // TextUtils.isEmpty is also true for null, so a null token is saved as an empty string
        // too.
        if (!TextUtils.isEmpty(rongToken)) {
            SharedUtils.saveRongCloudToken(rongToken);
        } else {
            SharedUtils.saveRongCloudToken("");
        }
        if (TextUtils.isEmpty(rongToken)) {
            return;
        }
        // The connect call runs asynchronously, and its outcome is only logged, so callers learn
        // the result only later, by calling isConnectFailure.
        RongIMClient.connect(rongToken, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String s) {
                LogUtils.d("TAG","融云链接成功" + s);
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode e) {
                LogUtils.d("TAG","融云链接失败" + e.getValue());
            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {

            }
        });
    }

    /**
     * 根据消息ID获取消息实体
     */
    public static void getMessageByMessageId(int messageId, OnCommonCallbackListener<Message> commonCallbackListener) {
        // The listener receives the message, or null on any SDK error, so callers must null-check
        // the value.
        RongIMClient.getInstance().getMessage(messageId, new RongIMClient.ResultCallback<Message>() {
            @Override
            public void onSuccess(Message message) {
                commonCallbackListener.onCommonCallback(message);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                commonCallbackListener.onCommonCallback(null);
            }
        });
    }

    /**
     * 删除远端消息
     */
    public static void deleteRemoteMessages(Message message, OnCommonCallbackListener<Boolean> commonCallbackListener) {
        // For a null message, the listener is never invoked, so callers should not wait on it.
        if (message == null) {
            return;
        }
        // The SDK takes an array of messages, so the single message is wrapped in one; the
        // conversation type and target are taken from the message itself.
        Message[] messages = new Message[1];
        messages[0] = message;
        RongIMClient.getInstance().deleteRemoteMessages(message.getConversationType(), message.getTargetId(), messages,
                new RongIMClient.OperationCallback() {
                    @Override
                    public void onSuccess() {
                        commonCallbackListener.onCommonCallback(true);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        commonCallbackListener.onCommonCallback(false);
                    }
                });
    }

    /**
     * 获取融云历史消息
     */
    public static void getHistoryMessage(Conversation.ConversationType conversationType, String targetId,
                                         long oldestMessageId, int count, int order,
                                         OnCommonCallbackListener<List<Message>> commonCallbackListener) {
        // The arguments pass unchanged to the SDK; on success the listener gets the SDK list as it
        // is, and on error it gets null.
        RongIMClient.getInstance().getHistoryMessages(conversationType, targetId, oldestMessageId, count, order,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        commonCallbackListener.onCommonCallback(messages);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        commonCallbackListener.onCommonCallback(null);
                    }
                });
    }
}
