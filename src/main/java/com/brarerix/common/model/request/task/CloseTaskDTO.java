/*
 * Request body for closing a task: it carries the task id, the id of the acting user and a
 * free-text remark, each set through its own setter.
 */
package com.brarerix.common.model.request.task;

public class CloseTaskDTO {
    /**
     * 当前登录人userId
     */
    private Long updateBy;
    /**
     * 任务ID
     */
    private Long id;
    /**
     * 备注
     */
    private String missionRemark;

    public void setUpdateBy(Long updateBy) {
        this.updateBy = updateBy;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMissionRemark(String missionRemark) {
        this.missionRemark = missionRemark;
    }
}
