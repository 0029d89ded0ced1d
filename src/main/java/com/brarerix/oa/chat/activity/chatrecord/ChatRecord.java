package com.brarerix.oa.chat.activity.chatrecord;

/**
 * 聊天消息内容（转成 JSON 后再读回）中的附加信息 extra，其本身是 JSON 字符串
 */
public class ChatRecord {
    private String extra;

    public String getExtra() {
        return extra;
    }
}
