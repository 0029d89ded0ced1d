/*
 * A setter-filled holder for one delete request; isDeleted is an int, not a boolean, and defaults
 * to 0, and businessCode is the one nullable number.
 */
package com.brarerix.crm.model.request.follow;

/**
 * Deletes a follow-up or a planned next follow-up.
 */
public class DeleteFollowDTO {

    private int isDeleted;
    private String nextFollowId;
    private long updateBy;
    private long userId;
    private long teamId;
    private String followId;
    private Integer businessCode;

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    /**
     * nextFollowId has a getter as well as a setter; it returns the stored string, or null if it
     * was never set.
     */
    public String getNextFollowId() {
        return nextFollowId;
    }

    public void setNextFollowId(String nextFollowId) {
        this.nextFollowId = nextFollowId;
    }

    public void setUpdateBy(long updateBy) {
        this.updateBy = updateBy;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }

    public void setFollowId(String followId) {
        this.followId = followId;
    }

    public void setBusinessCode(Integer businessCode) {
        this.businessCode = businessCode;
    }
}
