/*
 * Carries a chosen job as an id, a name and an int flag, and every accessor stores or returns its
 * field unchanged.
 */
package com.brarerix.hrm.model;

/**
 * 选择职务的结果（经 EventBus 发出）。flag 区分发起页：1 简历管理，2 面试筛选/安排面试。
 */
public class SeclectJobDTO {

    /**
     * 职务id，“全部职务”为 null
     */
    private String jobId;
    /**
     * 职务名称
     */
    private String jobname;
    /**
     * Primitive int, so it reads 0 until setFlag is called; this class does not restrict it to any
     * range.
     */
    private int flag;

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getJobname() {
        return jobname;
    }

    public void setJobname(String jobname) {
        this.jobname = jobname;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
