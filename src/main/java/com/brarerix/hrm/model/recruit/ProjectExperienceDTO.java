/*
 * Carries one experience entry as plain strings. One group of fields describes a project (name,
 * duty, link, description, results) and another describes schooling (school, major, degree, campus
 * life), and both share a start and end time. Nothing ties the groups together, so an entry may
 * fill either, both or neither. Unset fields stay null. It implements Serializable, so entries can
 * be written with Java serialization.
 */
package com.brarerix.hrm.model.recruit;

import java.io.Serializable;

/**
 * 一段项目经历或教育经历（简历、登记表共用）。
 */
public class ProjectExperienceDTO implements Serializable {

    /**
     * 项目名称
     */
    private String projectName;
    /**
     * 担任职务
     */
    private String duty;
    /**
     * 项目链接
     */
    private String projectLink;
    /**
     * 项目描述
     */
    private String projectContent;
    /**
     * 项目业绩
     */
    private String projectPerformance;
    /**
     * 学校
     */
    private String graduateSchool;
    /**
     * 专业
     */
    private String major;
    /**
     * 学历
     */
    private String education;
    /**
     * 在校经历
     */
    private String schoolExperience;
    /**
     * Start and end are kept as raw text with no format enforced here, so any parsing or
     * comparison of the two happens outside this class.
     */
    private String startTime;
    /**
     * No check ties endTime to startTime, so an end earlier than the start is stored as given.
     */
    private String endTime;

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getDuty() {
        return duty;
    }

    public void setDuty(String duty) {
        this.duty = duty;
    }

    public String getProjectLink() {
        return projectLink;
    }

    public void setProjectLink(String projectLink) {
        this.projectLink = projectLink;
    }

    public String getProjectContent() {
        return projectContent;
    }

    public void setProjectContent(String projectContent) {
        this.projectContent = projectContent;
    }

    public String getProjectPerformance() {
        return projectPerformance;
    }

    public void setProjectPerformance(String projectPerformance) {
        this.projectPerformance = projectPerformance;
    }

    public String getGraduateSchool() {
        return graduateSchool;
    }

    public void setGraduateSchool(String graduateSchool) {
        this.graduateSchool = graduateSchool;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    /**
     * This education value belongs to this one entry, next to its graduateSchool and major, and is
     * set independently of them.
     */
    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getSchoolExperience() {
        return schoolExperience;
    }

    public void setSchoolExperience(String schoolExperience) {
        this.schoolExperience = schoolExperience;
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
}
