/*
 * Carries one task operation to record in the task's dynamic feed: the task id, the acting user
 * id, an operation code, a plan code, a remark and attached images.
 */
package com.brarerix.crm.model.result.task;

import com.brarerix.base.model.ImageResultModel;

import java.util.List;

/**
 * 任务动态 -- 任务备注
 */

public class DealTaskDTO {
    private String taskId;
    private Long createBy;//用户ID
    /**
     * Operation and plan codes are boxed Integers, so any left unset stay null rather than 0.
     */
    private Integer taskOperation;//任务运转类型
    private Integer taskPlan;
    private String taskDynamicRemark;//备注
    private List<ImageResultModel> images;

    public void setCreateBy(Long createBy) {
        this.createBy = createBy;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskOperation(Integer taskOperation) {
        this.taskOperation = taskOperation;
    }

    public void setTaskPlan(Integer taskPlan) {
        this.taskPlan = taskPlan;
    }

    public void setTaskDynamicRemark(String taskDynamicRemark) {
        this.taskDynamicRemark = taskDynamicRemark;
    }

    public void setImages(List<ImageResultModel> images) {
        this.images = images;
    }
}
