/*
 * A Lombok data holder. conversationType and notificationStatus are RongCloud IM enums, and
 * together with targetId they identify the conversation.
 */
package com.brarerix.esp.message.message_remind_detail;

import io.rong.imlib.model.Conversation;

import lombok.Data;

/**
 * 打开提醒详情页时带的会话（以 JSON 放在 Intent 的 "bean" 里）：标题、业务编码、会话和它的免打扰状态
 */
@Data
public class RemindDetailIntentBean {
    private String title;
    private String businessCode;
    private String targetId;
    private Conversation.ConversationType conversationType;
    private Conversation.ConversationNotificationStatus notificationStatus;
}
