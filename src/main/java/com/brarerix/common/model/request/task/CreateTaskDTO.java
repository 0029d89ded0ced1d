/*
 * Request body for creating a task. It holds the title, goal, level, time span, business link,
 * picture and attachment, three lists of user ids by role, a reminder type and a list of
 * supervision ids. Every field is a plain value set by its own setter, and the parent and task ids
 * can also be read back through getters. Nothing here is checked or derived, so start and end
 * times may arrive in any order or be null.
 */
package com.brarerix.common.model.request.task;

import java.util.List;

public class CreateTaskDTO {
    /**
     * 父任务ID
     */
    private String parentTaskId;
    /**
     * 任务ID
     */
    private String taskId;
    /**
     * 任务标题
     */
    private String taskTitle;
    /**
     * 任务目标
     */
    private String taskTarget;
    /**
     * 任务等级
     */
    private Integer taskDegree;
    /**
     * 任务开始时间
     */
    private Long taskStartTime;
    /**
     * 任务结束时间
     */
    private Long taskEndTime;
    /**
     * 商机Id
     */
    private String businessId;
    /**
     * 商机标识
     */
    private String businessCode;
    /**
     * 任务图片
     */
    private String taskPicture;
    /**
     * 附件
     */
    private String taskEnclosure;
    /**
     * 负责人
     */
    private List<Long> responsibleUserIds;
    /**
     * 执行人
     */
    private List<Long> implementUserIds;
    /**
     * 知会人
     */
    private List<Long> sendUserIds;
    /**
     * 说明
     */
    private String taskRemark;

    /**
     * 任务提醒类型（1提前5分钟，2提前10分钟，3提前15分钟，4提前30分钟，5提前1小时，6提前2小时，7提前1天，8提前2天，9开始时，10结束时，11负责人）
     */
    private Integer taskRemindType;

    /**
     * Supervision ids are held as Long values like the role lists above and stay null until their
     * setter is called.
     */
    private List<Long> supervisionIds;

    /**
     * Task ids are held as strings, unlike the Long user ids in the role lists.
     */
    public String getParentTaskId() {
        return parentTaskId;
    }

    public void setParentTaskId(String parentTaskId) {
        this.parentTaskId = parentTaskId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }

    public void setTaskTarget(String taskTarget) {
        this.taskTarget = taskTarget;
    }

    public void setTaskDegree(Integer taskDegree) {
        this.taskDegree = taskDegree;
    }

    public void setTaskStartTime(Long taskStartTime) {
        this.taskStartTime = taskStartTime;
    }

    public void setTaskEndTime(Long taskEndTime) {
        this.taskEndTime = taskEndTime;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
    }

    public void setTaskPicture(String taskPicture) {
        this.taskPicture = taskPicture;
    }

    public void setTaskEnclosure(String taskEnclosure) {
        this.taskEnclosure = taskEnclosure;
    }

    /**
     * The list is stored by reference, not copied, so later changes to the caller's list show
     * through this object; the same holds for the other list setters.
     */
    public void setResponsibleUserIds(List<Long> responsibleUserIds) {
        this.responsibleUserIds = responsibleUserIds;
    }

    public void setImplementUserIds(List<Long> implementUserIds) {
        this.implementUserIds = implementUserIds;
    }

    public void setSendUserIds(List<Long> sendUserIds) {
        this.sendUserIds = sendUserIds;
    }

    public void setTaskRemark(String taskRemark) {
        this.taskRemark = taskRemark;
    }

    /**
     * Takes one code from the reminder list above; no range check is done, so any other value is
     * stored as given.
     */
    public void setTaskRemindType(Integer taskRemindType) {
        this.taskRemindType = taskRemindType;
    }

    public void setSupervisionIds(List<Long> supervisionIds) {
        this.supervisionIds = supervisionIds;
    }
}
