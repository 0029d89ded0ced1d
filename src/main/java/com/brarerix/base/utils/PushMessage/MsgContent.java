/*
 * Holds a message payload of a backlog count, business code, IM title and text, a team id and an
 * optional detail id, each read and written through a plain accessor with no logic.
 */
package com.brarerix.base.utils.PushMessage;

public class MsgContent {

    private int backlogNum;
    private String businessCode;
    private String imContent;
    private String imTitle;
    private long teamId;
    /**
     * detailId is a boxed Long that may be null, while teamId is a primitive that reads 0 when
     * unset; check getDetailId for null before unboxing it.
     */
    private Long detailId;

    public int getBacklogNum() {
        return backlogNum;
    }

    public void setBacklogNum(int backlogNum) {
        this.backlogNum = backlogNum;
    }

    public String getBusinessCode() {
        return businessCode;
    }

    public void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
    }

    public String getImContent() {
        return imContent;
    }

    public void setImContent(String imContent) {
        this.imContent = imContent;
    }

    public String getImTitle() {
        return imTitle;
    }

    public void setImTitle(String imTitle) {
        this.imTitle = imTitle;
    }

    public long getTeamId() {
        return teamId;
    }

    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }

    public Long getDetailId() {
        return detailId;
    }

    public void setDetailId(Long detailId) {
        this.detailId = detailId;
    }
}
