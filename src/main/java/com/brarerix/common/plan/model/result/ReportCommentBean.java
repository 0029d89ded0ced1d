/*
 * Holds one comment on a report: comment and report IDs, author ID, author display text and avatar
 * URL, creation time and content, all strings read through getters only.
 */
package com.brarerix.common.plan.model.result;

public class ReportCommentBean {

    private String userHeadUrl;
    private String createTime;
    /**
     * Links the comment to its report, while commentId identifies the comment itself.
     */
    private String reportId;
    private String createBy;
    private String commentId;
    private String content;
    private String createByDesc;

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getReportId() {
        return reportId;
    }

    public String getContent() {
        return content;
    }

    public String getCreateByDesc() {
        return createByDesc;
    }
}
