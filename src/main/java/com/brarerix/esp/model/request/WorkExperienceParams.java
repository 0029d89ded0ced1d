/*
 * Holds one work-history entry with Lombok-generated accessors; start and end times are plain
 * strings with no format checked, and the team is referenced by a Long ID alongside its name and
 * logo.
 */
package com.brarerix.esp.model.request;

import lombok.Data;

@Data
public class WorkExperienceParams {

    /**
     * 工作经历ID
     */
    private Long workExperienceId;

    /**
     * 结束时间
     */
    private String endTime;

    /**
     * 描述
     */
    private String experienceDescribe;

    /**
     * 岗位名称
     */
    private String jobName;

    /**
     * 开始时间
     */
    private String startTime;

    /**
     * 团队Id
     */
    private Long teamId;

    /**
     * Logo
     */
    private String teamLogo;

    /**
     * 公司单位名称
     */
    private String teamName;

    /**
     * 工作地点
     */
    private String workAddress;
}
