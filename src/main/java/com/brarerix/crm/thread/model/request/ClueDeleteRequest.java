/*
 * Carries only the id of the clue to delete.
 */
package com.brarerix.crm.thread.model.request;

public class ClueDeleteRequest {
    private String clueId;

    public String getClueId() {
        return clueId;
    }

    public void setClueId(String clueId) {
        this.clueId = clueId;
    }
}
