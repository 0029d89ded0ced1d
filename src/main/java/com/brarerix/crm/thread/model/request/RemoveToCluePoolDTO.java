/*
 * Holds a clueId, joinUser, moveReason and seasId for moving a clue into a clue pool; every field
 * has a setter and none has a getter.
 */
package com.brarerix.crm.thread.model.request;

public class RemoveToCluePoolDTO {
    private String clueId;
    //负责人
    private Long joinUser;
    //放入线索池原因
    private String moveReason;
    private String seasId;

    public void setClueId(String clueId) {
        this.clueId = clueId;
    }

    public void setJoinUser(Long joinUser) {
        this.joinUser = joinUser;
    }

    public void setMoveReason(String moveReason) {
        this.moveReason = moveReason;
    }

    public void setSeasId(String seasId) {
        this.seasId = seasId;
    }
}
