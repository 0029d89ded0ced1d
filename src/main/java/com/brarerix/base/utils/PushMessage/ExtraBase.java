/*
 * Holds a single string field, extra, with a plain getter and setter.
 */
package com.brarerix.base.utils.PushMessage;

/**
 * 消息内容中的 extra 字段（附带的业务 JSON 文本）
 */
public class ExtraBase {

    private String extra;

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
