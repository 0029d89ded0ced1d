/*
 * Describes one comment on a follow-up with its author's id, display name, job and head image URL;
 * every field is text with a getter only.
 */
package com.brarerix.crm.model.result.follow;

/**
 * A comment on a follow-up with its author.
 */
public class FollowCommentListBean {

    private String commentId;
    private String userHeadUrl;
    private String createByDesc;
    private String employeeJob;
    private String comment;
    private String createTime;
    /**
     * createBy is a String id here, while CooperationPersonListBean holds its user id as a Long.
     */
    private String createBy;

    public String getCommentId() {
        return commentId;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public String getCreateByDesc() {
        return createByDesc;
    }

    public String getEmployeeJob() {
        return employeeJob;
    }

    public String getComment() {
        return comment;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateBy() {
        return createBy;
    }
}
