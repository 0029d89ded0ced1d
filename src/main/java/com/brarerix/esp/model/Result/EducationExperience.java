/*
 * Describes one education entry with school, major, type, tag, start and end times and a
 * description. Lombok @Data generates getters, setters, equals, hashCode and toString for every
 * field.
 */
package com.brarerix.esp.model.Result;

import lombok.Data;

import java.io.Serializable;

@Data
public class EducationExperience implements Serializable {
    private Long eduExperienceId;
    private String schoolId;
    private String schoolName;
    private String schoolLogo;
    private Integer educationType;
    private String educationTag;
    private String majorName;
    private String startTime;
    private String endTime;
    private String experienceDescribe;
}
