/*
 * Holds fixed notice texts shown when a message is recalled, by oneself, the other side or a group
 * member.
 */
package com.brarerix.oa.chat.activity.singlechat;

public interface IMessageRecallText {
    String SINGLE_CHAT_MESSAGE_YOU_RECALL = "你撤回了一条消息";
    String SINGLE_CHAT_MESSAGE_SIDE_RECALL = "对方撤回了一条消息";
    String SINGLE_CHAT_MESSAGE_SIDE_RECALL_SUFFIX = "撤回了一条消息";
    String GROUP_CHAT_MESSAGE_OTHER_RECALL = "某成员撤回了一条消息";
}
