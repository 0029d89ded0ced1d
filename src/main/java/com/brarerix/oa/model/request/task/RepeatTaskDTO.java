/*
 * Setter-only request carrier with a mission id, an operator id, an updating user's id and a
 * remark, the same four fields that ReplyDTO starts with but without any image or file URLs.
 */
package com.brarerix.oa.model.request.task;

public class RepeatTaskDTO {
    private Long missionId;
    private Long missionOperatorId;
    private Long updateId;
    private String missionRemark;


    public void setUpdateId(Long updateId) {
        this.updateId = updateId;
    }

    public void setMissionId(Long missionId) {
        this.missionId = missionId;
    }

    public void setMissionOperatorId(Long missionOperatorId) {
        this.missionOperatorId = missionOperatorId;
    }

    public void setMissionRemark(String missionRemark) {
        this.missionRemark = missionRemark;
    }
}
