/*
 * Carries the resume filter by sex and education, each kept both as a display name and as a code,
 * and is Serializable so it can pass whole in an Intent extra.
 */
package com.brarerix.hrm.recruitment_management.resume_management.filter;

import java.io.Serializable;

/**
 * 简历筛选条件（筛选页经 Intent 传回）；title 是已选条件的摘要。
 */
public class ResumeFilterModel implements Serializable {

    /**
     * title is a display summary stored on its own; nothing here keeps it in step with the sex or
     * education fields.
     */
    private String title;
    /**
     * 性别名称
     */
    private String sex;
    /**
     * 性别代码
     */
    private String sexId;
    /**
     * 学历名称
     */
    private String education;
    /**
     * 学历代码
     */
    private String educationId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSexId() {
        return sexId;
    }

    public void setSexId(String sexId) {
        this.sexId = sexId;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getEducationId() {
        return educationId;
    }

    public void setEducationId(String educationId) {
        this.educationId = educationId;
    }
}
