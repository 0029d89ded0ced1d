/*
 * Names one clue by id, the user who receives it and a remark, all written through setters.
 */
package com.brarerix.crm.model.request.thread;

public class ShiftThreadDTO {
    private String clueId;
    private Long receivedUser;
    private String remark;

    public void setClueId(String clueId) {
        this.clueId = clueId;
    }

    public void setReceivedUser(Long receivedUser) {
        this.receivedUser = receivedUser;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
