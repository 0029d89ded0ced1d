/*
 * Carries a job id, resume id, interview id and push user ids for a resume view request, each with
 * a plain getter and setter.
 */
package com.brarerix.hrm.model;

public class ViewResumeDTO {
    /**
     * 职位id
     */
    private String jobId;
    /**
     * 推送用户id
     */
    private String pushUserIds;
    /**
     * 简历id
     */
    private String resumeId;
    /**
     * 面试id
     */
    private String id;


    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getPushUserIds() {
        return pushUserIds;
    }

    /**
     * Several user ids share one string; the class does not split it or define a separator.
     */
    public void setPushUserIds(String pushUserIds) {
        this.pushUserIds = pushUserIds;
    }

    public String getResumeId() {
        return resumeId;
    }

    public void setResumeId(String resumeId) {
        this.resumeId = resumeId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
