package com.brarerix.base.utils.PushMessage;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.LogUtils;
import com.brarerix.base.utils.PushMessage.listener.OnClearMessagesUnreadListener;
import com.brarerix.base.utils.PushMessage.listener.OnDelConversationListener;
import com.brarerix.base.utils.PushMessage.listener.OnDelMessageListener;
import com.brarerix.base.utils.PushMessage.listener.OnDisturbListener;
import com.brarerix.base.utils.PushMessage.listener.OnTopListener;
import com.brarerix.base.utils.SharedUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class PushUtils {


    /**
     * 设置消息免打扰与否
     *
     * @param type                     会话类型
     * @param sendId                   会话ID
     * @param conversationNotification 会话消息状态
     */
    public static void setNoDisturb(Conversation.ConversationType type, String sendId, Conversation.ConversationNotificationStatus conversationNotification, OnDisturbListener onDisturbListener) {
        //当前值为0时设为提醒，否则设为免打扰
        if (conversationNotification.getValue() == 0) {
            conversationNotification = Conversation.ConversationNotificationStatus.NOTIFY;
        } else {
            conversationNotification = Conversation.ConversationNotificationStatus.DO_NOT_DISTURB;
        }
        RongIMClient.getInstance().setConversationNotificationStatus(type, sendId, conversationNotification, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            @Override
            public void onSuccess(Conversation.ConversationNotificationStatus s) {
                onDisturbListener.onSuccess(s);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {

            }
        });
    }


    /**
     * 设置或者移除消息置顶
     *
     * @param netTag            接口标识
     * @param conversationType  消息类型
     * @param sendId            userId
     * @param setOrRemoveStatus true是置顶  false是取消置顶
     */
    public static void setTopOrCancelTop(
            String netTag,
            Conversation.ConversationType conversationType,
            String sendId,
            boolean setOrRemoveStatus,
            OnTopListener onTopListener
    ) {
        RongIMClient.getInstance().setConversationToTop(
                conversationType,
                sendId,
                setOrRemoveStatus,
                new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {

                        if (aBoolean) {
                            setServerTopOrCancelTop(netTag, conversationType, sendId, setOrRemoveStatus, onTopListener);

                        } else {
                            onTopListener.onSuccess(false);
                        }

                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                        onTopListener.onSuccess(false);
                    }
                }
        );
    }

    private static void setServerTopOrCancelTop(
            String netTag,
            Conversation.ConversationType conversationType,
            String sendId,
            boolean setOrRemoveStatus,
            OnTopListener onTopListener
    ) {
        long userId = Long.parseLong(SharedUtils.getUserId());

        String url = "https://api.example/api-im/v1/im/user/editConversationStick";

        MsgTop msgTop = new MsgTop();
        if (setOrRemoveStatus) {
            msgTop.setIsStick(1);
        } else {
            msgTop.setIsStick(0);
        }

        msgTop.setUserId(userId);
        msgTop.setCreateBy(userId);
        msgTop.setConversationTargetId(sendId);

        msgTop.setConversationType(String.valueOf(conversationType.getValue()));

        HttpClient
                .request(
                        netTag,
                        new TypeToken<Response<Object>>() {
                        }.getType(),
                        (request, response) -> {
                            onTopListener.onSuccess(true);
                        }
                )
                .onFailure((HttpFailure httpFailure) -> {
                    //服务器同步失败，恢复本地置顶状态
                    RongIMClient.getInstance().setConversationToTop(
                            conversationType,
                            sendId,
                            !setOrRemoveStatus,
                            new RongIMClient.ResultCallback<Boolean>() {
                                @Override
                                public void onSuccess(Boolean aBoolean) {

                                    if (aBoolean) {
                                        onTopListener.onSuccess(false);

                                    } else {
                                        onTopListener.onSuccess(false);
                                    }
                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode e) {
                                    onTopListener.onSuccess(false);
                                }
                            }
                    );
                })
                .url(url)
                .post(msgTop);

    }


    /**
     * 清除未读状态
     */
    public static void clearMessagesUnreadStatus(Conversation.ConversationType conversationType, String sendId, OnDelConversationListener onDelConversationListener) {
        RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, sendId, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean s) {
                if (s) {
                    removeConversation(conversationType, sendId, onDelConversationListener);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {

            }
        });
    }


    public static void clearMessagesUnreadStatus(Conversation.ConversationType type, String sendId, OnClearMessagesUnreadListener clearMessagesUnreadListener) {
        RongIMClient.getInstance().clearMessagesUnreadStatus(type, sendId, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                clearMessagesUnreadListener.onSuccess(aBoolean);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }


    public static void clearMessagesUnreadStatus(Conversation.ConversationType conversationType, String sendId, long lastMessageSendTime, OnClearMessagesUnreadListener clearMessagesUnreadListener) {
        RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, sendId, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean s) {
                if (lastMessageSendTime != 0) {
                    syncConversationReadStatus(conversationType, sendId, lastMessageSendTime);
                }
                clearMessagesUnreadListener.onSuccess(s);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {

            }
        });
    }


    /**
     * 服务器同步消息阅读状态
     */
    public static void syncConversationReadStatus(Conversation.ConversationType type, String sendId, long lastMessageSendTime) {
        RongIMClient.getInstance().syncConversationReadStatus(type, sendId, lastMessageSendTime, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * 清空本地和远程消息
     */
    public static void cleanHistoryMessage(Conversation.ConversationType type, String sendId, long timestamp) {
        //删除此会话本地的历史消息
        RongIMClient.getInstance().cleanHistoryMessages(type, sendId, timestamp, true, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                LogUtils.d("TAG", "------------>删除本地历史消息onSuccess---" + sendId);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                LogUtils.d("TAG", "------------>删除本地历史消息onError" + errorCode.getMessage());
            }
        });
        RongIMClient.getInstance().cleanRemoteHistoryMessages(type, sendId, timestamp, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                LogUtils.d("TAG", "------------>删除远程历史消息onSuccess---" + sendId);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                LogUtils.d("TAG", "------------>删除远程历史消息onError" + errorCode.getMessage());
            }
        });

    }


    /**
     * 移除会话及其会话消息
     *
     * @param conversationType     一对一或者群聊
     * @param sendId               会话ID
     * @param delConversationListener 移除会话后的接口回调
     */
    public static void removeConversation(Conversation.ConversationType conversationType, String sendId, OnDelConversationListener delConversationListener) {
        RongIMClient.getInstance().removeConversation(conversationType, sendId, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean s) {
                delConversationListener.onSuccess(s);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {

            }
        });
    }

    /**
     * 移除单聊、群聊消息
     */
    public static void delMessage(int messageId, OnDelMessageListener listener) {
        int[] messageIds = {messageId};
        RongIMClient.getInstance().deleteMessages(messageIds, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean s) {
                if (s) {
                    listener.onSuccess();
                } else {
                    ToastUtils.show("删除消息失败");
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                ToastUtils.show("删除消息失败");
            }
        });
    }
}
