/*
 * Holds one referral record for display: who was referred and their phone, the position and work
 * city, the reason, a resume attachment link, the resume's status name and when the referral was
 * made. Every field is a String with a plain getter and setter, so values arrive already
 * formatted, such as createAt in the pattern yyyy-MM-dd HH:mm.
 */
package com.brarerix.hrm.model.result;

/**
 * 一条内推记录
 */
public class MyPushListBean {

    private String id;
    /**
     * 被推荐人姓名
     */
    private String name;
    /**
     * 被推荐人手机号
     */
    private String mobile;
    /**
     * 职务名称
     */
    private String jobName;
    /**
     * 工作城市
     */
    private String workCityIds;
    /**
     * 推荐理由
     */
    private String reason;
    /**
     * 简历附件
     */
    private String fileUrl;
    /**
     * 简历状态名称
     */
    private String resumeStatusName;
    /**
     * 内推时间 yyyy-MM-dd HH:mm
     */
    private String createAt;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    /**
     * This class does no splitting of the city value; callers get back the single String exactly
     * as it was set.
     */
    public String getWorkCityIds() {
        return workCityIds;
    }

    public void setWorkCityIds(String workCityIds) {
        this.workCityIds = workCityIds;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    /**
     * Holds a display name rather than a status code, so it can be shown as is but cannot be
     * compared directly with the code sent in MyPushListDTO.status.
     */
    public String getResumeStatusName() {
        return resumeStatusName;
    }

    public void setResumeStatusName(String resumeStatusName) {
        this.resumeStatusName = resumeStatusName;
    }

    public String getCreateAt() {
        return createAt;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }
}
