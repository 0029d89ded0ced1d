/*
 * One assignee of a task: a string record id, a Long user id, a name, an avatar URL and a Long
 * department id, all read-only.
 */
package com.brarerix.common.model.result.task;

/**
 * 任务的一名执行人。
 */
public class TaskDetailTakerBean {
    private String id;
    /**
     * Boxed, so it can be null; unboxing it without a check throws NullPointerException.
     */
    private Long userId;
    private String userName;
    private String userHeadUrl;
    private Long departmentIdMaster;

    public String getId() {
        return id;
    }

    public Long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public Long getDepartmentIdMaster() {
        return departmentIdMaster;
    }
}
