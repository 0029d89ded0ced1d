/*
 * Content of a team join request or invitation message. It exposes getters only, so its fields are
 * filled by deserialization rather than by setters. state is a primitive int, so a missing value
 * reads as 0, the pending state.
 */
package com.brarerix.oa.model.result;

import java.io.Serializable;

/**
 * 申请/邀请加入团队消息的内容（JSON）：内容、处理状态（0 待处理）和处理说明
 */
public class MsgSubContentJson implements Serializable {
    private String content;
    private int state;
    private String remark;

    public String getContent() {
        return content;
    }

    public int getState() {
        return state;
    }

    public String getRemark() {
        return remark;
    }
}
