/*
 * Holds a single string field, content, with a plain getter and setter.
 */
package com.brarerix.base.utils.PushMessage;

/**
 * 收到的消息内容中的 content 字段（文本，业务通知时为 JSON）
 */
public class ReceiveMessage {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
