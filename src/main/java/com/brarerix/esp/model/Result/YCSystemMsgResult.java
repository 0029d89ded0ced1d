/*
 * Holds one system message: its id, its title, an int button code that reads 0 when unset, the
 * joining user and team ids, and the creation time as text, all exposed only through getters.
 */
package com.brarerix.esp.model.Result;

public class YCSystemMsgResult {


    private Long msgId;
    private String msgTitle;
    private int msgButton;
    private Long joinUser;
    private Long teamId;
    private String createTime;

    public Long getMsgId() {
        return msgId;
    }

    public int getMsgButton() {
        return msgButton;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public Long getJoinUser() {
        return joinUser;
    }

    public Long getTeamId() {
        return teamId;
    }

    public String getCreateTime() {
        return createTime;
    }

}
