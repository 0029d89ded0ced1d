/*
 * Serializable record of one education entry: school id, name and logo, education type and its
 * tag, major, start and end times and a description, all exposed through getters.
 */
package com.brarerix.common.model.result;

import java.io.Serializable;

public class EducationExperience implements Serializable {
    private Long eduExperienceId;
    private String schoolId;
    private String schoolName;
    private String schoolLogo;
    /**
     * educationType is a nullable Integer code and educationTag a separate text field; nothing
     * here keeps the two in step.
     */
    private Integer educationType;
    private String educationTag;
    private String majorName;
    /**
     * Start and end times are kept as strings, so this class enforces no date format and no
     * ordering.
     */
    private String startTime;
    private String endTime;
    private String experienceDescribe;

    public Long getEduExperienceId() {
        return eduExperienceId;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getSchoolLogo() {
        return schoolLogo;
    }

    public Integer getEducationType() {
        return educationType;
    }

    public String getEducationTag() {
        return educationTag;
    }

    public String getMajorName() {
        return majorName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getExperienceDescribe() {
        return experienceDescribe;
    }
}
