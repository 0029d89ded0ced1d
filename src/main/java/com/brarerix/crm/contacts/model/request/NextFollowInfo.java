/*
 * Setter-only record of a planned follow-up: its text, its time, a reminder setting and the person
 * joining. Every id and number except joinUser is a primitive long, so any of them left unset
 * reads as zero.
 */
package com.brarerix.crm.contacts.model.request;

/**
 * The next follow-up planned when a contact is created.
 */
public class NextFollowInfo {

    private long createBy;
    private long teamId;
    private String content;
    private Long joinUser;
    private String joinUserName;
    private long nextFollowRemindDuration;
    private long nextFollowRemindType;
    private long nextFollowTime;

    public void setCreateBy(long createBy) {
        this.createBy = createBy;
    }

    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Only joinUser is a boxed Long, so it alone can stay null; joinUserName is stored separately
     * and nothing here matches it to the id.
     */
    public void setJoinUser(Long joinUser) {
        this.joinUser = joinUser;
    }

    public void setJoinUserName(String joinUserName) {
        this.joinUserName = joinUserName;
    }

    public void setNextFollowRemindDuration(long nextFollowRemindDuration) {
        this.nextFollowRemindDuration = nextFollowRemindDuration;
    }

    public void setNextFollowRemindType(long nextFollowRemindType) {
        this.nextFollowRemindType = nextFollowRemindType;
    }

    public void setNextFollowTime(long nextFollowTime) {
        this.nextFollowTime = nextFollowTime;
    }
}
