/*
 * One plan report with its text, three int fields, a proportion string, end time, creator,
 * creation time, image and file strings, and comments. Only commentList is writable, so comments
 * can be attached after the report itself is obtained.
 */
package com.brarerix.common.plan.model.result;

import java.util.List;

/**
 * 一条计划汇报。
 */
public class PlanReportVO {
    private String reportId;
    private String name;
    private String content;
    /**
     * Int codes that default to 0; the class does not interpret them.
     */
    private int reportType;
    private int reportNature;
    private int completion;
    private String proportion;
    private String endTime;
    private String createByDesc;
    private String createTime;
    /**
     * Image and file info are single strings each; the class does not split or parse them.
     */
    private String imagesInfo;
    private String fileInfo;
    private List<ReportCommentBean> commentList;

    public String getReportId() {
        return reportId;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public int getReportType() {
        return reportType;
    }

    public int getReportNature() {
        return reportNature;
    }

    public int getCompletion() {
        return completion;
    }

    public String getProportion() {
        return proportion;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getCreateByDesc() {
        return createByDesc;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getImagesInfo() {
        return imagesInfo;
    }

    public String getFileInfo() {
        return fileInfo;
    }

    public List<ReportCommentBean> getCommentList() {
        return commentList;
    }

    /**
     * Replaces the list reference outright without copying; passing null clears the comments.
     */
    public void setCommentList(List<ReportCommentBean> commentList) {
        this.commentList = commentList;
    }
}
