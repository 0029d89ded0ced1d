/*
 * Holds one work-experience entry as plain strings: the employer, position, department, industry,
 * job category, the period, duties and results. It implements Serializable so entries can be
 * written with Java serialization. Its getters and setters only read and write fields, so unset
 * values stay null.
 */
package com.brarerix.hrm.model.recruit;

import java.io.Serializable;

/**
 * 一段工作经历（简历、登记表）。时间为 yyyy-MM。
 */
public class WorkExperienceDTO implements Serializable {

    /**
     * 公司名称
     */
    private String teamName;
    /**
     * 职位名称
     */
    private String positionName;
    /**
     * 部门
     */
    private String deptName;
    /**
     * 行业
     */
    private String industry;
    /**
     * 职位类别
     */
    private String jobType;
    /**
     * The class comment gives yyyy-MM for these times, but they are stored as raw text, so a value
     * in another pattern is not rejected here.
     */
    private String startTime;
    /**
     * Nothing compares endTime with startTime, so an end month earlier than the start is kept as
     * given.
     */
    private String endTime;
    /**
     * 工作内容
     */
    private String content;
    /**
     * 工作业绩
     */
    private String workPerformance;

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getJobType() {
        return jobType;
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getWorkPerformance() {
        return workPerformance;
    }

    public void setWorkPerformance(String workPerformance) {
        this.workPerformance = workPerformance;
    }
}
