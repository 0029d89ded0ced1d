/*
 * Holds one education entry: school, major, degree type, time span and description.
 */
package com.brarerix.esp.model.request;

import lombok.Data;

@Data
public class EducationExperienceParams {

    /**
     * 主键ID
     */
    private Long eduExperienceId;

    /**
     * 学历类型
     */
    private Integer educationType;

    /**
     * 结束时间
     */
    private String endTime;

    /**
     * 描述
     */
    private String experienceDescribe;

    /**
     * 专业名称
     */
    private String majorName;

    /**
     * 学校ID
     */
    private String schoolId;

    /**
     * 学校Logo
     */
    private String schoolLogo;

    /**
     * 学校名称
     */
    private String schoolName;

    /**
     * 开始时间
     */
    private String startTime;
}
