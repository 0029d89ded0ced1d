/*
 * Request carrying an application id and an int result for answering it, with setters only.
 */
package com.brarerix.oa.model.request;

public class ConsentOrRefuse {

    private String applyId;
    private int invitationResult;

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public void setInvitationResult(int invitationResult) {
        this.invitationResult = invitationResult;
    }
}
