/*
 * Paged resume query filtered by data status, keyword, job, sex and top education.
 */
package com.brarerix.hrm.model;

/**
 * 简历分页查询
 */
public class ResumeManagementDTO {

    /**
     * Unset paging values read as 0.
     */
    private int pageNum;
    private int pageSize;
    /**
     * 数据状态："0" 新简历 "1" 面试中 "2" 已处理
     */
    private String dataStatus;
    /**
     * 关键字
     */
    private String keyword;
    /**
     * 职务id
     */
    private String jobId;
    /**
     * 性别
     */
    private String sex;
    /**
     * 最高学历
     */
    private String topEducation;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getDataStatus() {
        return dataStatus;
    }

    /**
     * Pass the status as a string such as "0", not an int; a null status leaves it unset.
     */
    public void setDataStatus(String dataStatus) {
        this.dataStatus = dataStatus;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getSex() {
        return sex;
    }

    /**
     * sex and topEducation are free strings; their accepted values are not defined here.
     */
    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getTopEducation() {
        return topEducation;
    }

    public void setTopEducation(String topEducation) {
        this.topEducation = topEducation;
    }
}
