/*
 * Carries one work-experience record: team id, name, logo and authentication flag, job, work
 * place, and entry and leave times held as plain strings; Lombok's @Data generates its accessors,
 * equals, hashCode and toString.
 */
package com.brarerix.esp.model.Result;

import java.io.Serializable;

import lombok.Data;

@Data
public class WorkExperience implements Serializable {

    /**
     * 工作经历的id
     */
    private Long workExperienceId;
    /**
     * 入职时间
     */
    private String startTime;
    /**
     * 离职时间
     */
    private String endTime;
    /**
     * 工作描述
     */
    private String experienceDescribe;
    /**
     * 团队的唯一标识id
     */
    private Long teamId;
    /**
     * 团队名称
     */
    private String teamName;
    /**
     * 团队logo
     */
    private String teamLogo;
    /**
     * 认证标识
     */
    private int teamAuthenticationStatus;
    /**
     * 职务
     */
    private String jobName;
    /**
     * 工作地址
     */
    private String workAddress;
}
