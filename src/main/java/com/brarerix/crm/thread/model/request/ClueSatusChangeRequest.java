/*
 * Carries a clue id and the status to set on it; the status has a setter but no getter.
 */
package com.brarerix.crm.thread.model.request;

public class ClueSatusChangeRequest {
    private String clueId;
    private String clueStatus;

    public String getClueId() {
        return clueId;
    }

    public void setClueId(String clueId) {
        this.clueId = clueId;
    }

    public void setClueStatus(String clueStatus) {
        this.clueStatus = clueStatus;
    }
}
