/*
 * Holds one education entry, an Integer level code plus school, graduation time and major as
 * strings, with plain serializable accessors.
 */
package com.brarerix.hrm.model;

import java.io.Serializable;

public class UserEducationBackground implements Serializable {

    /**
     * 学历信息
     */
    private Integer educationInfo;
    /**
     * 毕业学校
     */
    private String graduateSchool;
    /**
     * 毕业时间
     */
    private String graduationTime;
    /**
     * 所学专业
     */
    private String professional;

    public Integer getEducationInfo() {
        return educationInfo;
    }

    public String getGraduateSchool() {
        return graduateSchool;
    }

    public String getGraduationTime() {
        return graduationTime;
    }

    public String getProfessional() {
        return professional;
    }

    /**
     * The code stored here has no mapping in this class; null is allowed since the field is a
     * boxed Integer.
     */
    public void setEducationInfo(Integer educationInfo) {
        this.educationInfo = educationInfo;
    }

    public void setGraduateSchool(String graduateSchool) {
        this.graduateSchool = graduateSchool;
    }

    /**
     * Graduation time is kept as unparsed text.
     */
    public void setGraduationTime(String graduationTime) {
        this.graduationTime = graduationTime;
    }

    public void setProfessional(String professional) {
        this.professional = professional;
    }
}
