/*
 * Holds one work-experience entry as read-only strings: team name and logo, job, start and end
 * times, and a description. Each field defaults to null.
 */
package com.brarerix.common.model.result;

/**
 * 工作经历。
 */
public class WorkExperience {
    private String teamName;
    private String teamLogo;
    private String jobName;
    private String startTime;
    private String endTime;
    private String experienceDescribe;

    public String getTeamName() {
        return teamName;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public String getJobName() {
        return jobName;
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
