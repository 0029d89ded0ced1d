/*
 * Setter-only request carrier with a target id, the updating user's id and a missionRemark string.
 */
package com.brarerix.oa.model.request.task;

public class CloseTaskDTO {
    private Long id;
    private Long updateBy;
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
