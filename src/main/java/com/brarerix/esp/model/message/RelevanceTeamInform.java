/*
 * Read-only holder for a message text and its creation time, both kept as Strings.
 */
package com.brarerix.esp.model.message;

public class RelevanceTeamInform {

    private String msgContent;
    private String createTime;

    public String getMsgContent() {
        return msgContent;
    }

    public String getCreateTime() {
        return createTime;
    }
}
