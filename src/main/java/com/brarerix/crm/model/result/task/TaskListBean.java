/*
 * Holds one row of a task list for reading only: every field has a getter and none a setter, so
 * values must arrive by some means other than a method of this class. Coded fields such as
 * taskDegree and taskStatus come with text companions ending in Desc, and the row also links to a
 * parent task and a business record.
 */
package com.brarerix.crm.model.result.task;

public class TaskListBean {
    private String createTime;
    private String updateTime;
    private String updateBy;
    /**
     * createBy is a boxed Long that can be null, while updateBy is a String, so the two user
     * references are not the same type.
     */
    private Long createBy;

    /**
     * Primitive long and int fields default to 0 when never filled, so a 0 here cannot be told
     * apart from a missing value.
     */
    private long teamId;
    private long organizationId;
    private int isDeleted;

    private String taskTitle;
    private String taskStartTime;//开始时间
    private String taskEndTime;//结束时间
    private int taskDegree;
    /**
     * A String here, while the task detail keeps businessCode as an Integer.
     */
    private String businessCode;
    private String businessId;
    private String parentTaskId;
    private String taskTarget;//任务目标
    private String taskRemark;//任务描述
    private int taskRemindType;//提醒类型
    private String taskPicture;
    private String taskEnclosure;
    private int taskStatus;//任务状态
    private String taskStatusDesc;
    private String taskId;
    private String createByDesc;
    /**
     * A single String, not a list, even though the task detail carries related users as a list of
     * ids.
     */
    private String relationUser;//关联人ID
    private String relationUserDutyDesc;
    private String taskDegreeDesc;
    /**
     * Held as a String, so any numeric use needs parsing by the caller.
     */
    private String completionDegree;


    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public Long getCreateBy() {
        return createBy;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public long getTeamId() {
        return teamId;
    }

    public long getOrganizationId() {
        return organizationId;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public String getTaskStartTime() {
        return taskStartTime;
    }

    public String getTaskEndTime() {
        return taskEndTime;
    }

    public int getTaskDegree() {
        return taskDegree;
    }

    public String getBusinessCode() {
        return businessCode;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getTaskTarget() {
        return taskTarget;
    }

    public String getTaskRemark() {
        return taskRemark;
    }

    public int getTaskRemindType() {
        return taskRemindType;
    }

    public String getTaskPicture() {
        return taskPicture;
    }

    public String getTaskEnclosure() {
        return taskEnclosure;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getRelationUser() {
        return relationUser;
    }

    public String getTaskDegreeDesc() {
        return taskDegreeDesc;
    }

    public String getCreateByDesc() {
        return createByDesc;
    }

    public String getTaskStatusDesc() {
        return taskStatusDesc;
    }

    public String getRelationUserDutyDesc() {
        return relationUserDutyDesc;
    }

    public String getCompletionDegree() {
        return completionDegree;
    }

    public String getParentTaskId() {
        return parentTaskId;
    }
}
