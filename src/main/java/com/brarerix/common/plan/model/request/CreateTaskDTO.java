/*
 * Collects the input for creating a task: an optional parent task link, title and target, degree,
 * timing, a business reference, picture and enclosure text, three user-id lists, a remark and a
 * remind type. It is filled through setters, and only the parent and task ids can be read back
 * through its own getters. Every setter stores its argument unchanged, so no field is validated or
 * defaulted here.
 */
package com.brarerix.common.plan.model.request;

import java.util.List;

public class CreateTaskDTO
{

    /**
     * 父任务id
     */
    private String parentTaskId;

    private String taskId;

    private String taskTitle;

    private String taskTarget;

    /**
     * Boxed Integer, so null marks an unset degree; no numeric range is applied at this point.
     */
    private Integer taskDegree;

    /**
     * Start and end times are boxed Long values, so an unset time is null rather than 0, and no
     * ordering between start and end is enforced by this class.
     */
    private Long taskStartTime;

    private Long taskEndTime;

    private String businessId;

    private String businessCode;

    private String taskPicture;

    private String taskEnclosure;

    /**
     * The three user-id lists are held by reference: each setter keeps the caller's list object,
     * so later changes the caller makes to that list show up in this DTO.
     */
    private List<Long> responsibleUserIds;

    private List<Long> implementUserIds;

    private List<Long> sendUserIds;

    private String taskRemark;

    private Integer taskRemindType;

    public String getParentTaskId()
    {
        return parentTaskId;
    }

    public void setParentTaskId(String parentTaskId)
    {
        this.parentTaskId = parentTaskId;
    }

    public String getTaskId()
    {
        return taskId;
    }

    public void setTaskId(String taskId)
    {
        this.taskId = taskId;
    }

    public void setTaskTitle(String taskTitle)
    {
        this.taskTitle = taskTitle;
    }

    public void setTaskTarget(String taskTarget)
    {
        this.taskTarget = taskTarget;
    }

    public void setTaskDegree(Integer taskDegree)
    {
        this.taskDegree = taskDegree;
    }

    public void setTaskStartTime(Long taskStartTime)
    {
        this.taskStartTime = taskStartTime;
    }

    public void setTaskEndTime(Long taskEndTime)
    {
        this.taskEndTime = taskEndTime;
    }

    public void setBusinessId(String businessId)
    {
        this.businessId = businessId;
    }

    public void setBusinessCode(String businessCode)
    {
        this.businessCode = businessCode;
    }

    public void setTaskPicture(String taskPicture)
    {
        this.taskPicture = taskPicture;
    }

    public void setTaskEnclosure(String taskEnclosure)
    {
        this.taskEnclosure = taskEnclosure;
    }

    public void setResponsibleUserIds(List<Long> responsibleUserIds)
    {
        this.responsibleUserIds = responsibleUserIds;
    }

    public void setImplementUserIds(List<Long> implementUserIds)
    {
        this.implementUserIds = implementUserIds;
    }

    public void setSendUserIds(List<Long> sendUserIds)
    {
        this.sendUserIds = sendUserIds;
    }

    public void setTaskRemark(String taskRemark)
    {
        this.taskRemark = taskRemark;
    }

    public void setTaskRemindType(Integer taskRemindType)
    {
        this.taskRemindType = taskRemindType;
    }
}
