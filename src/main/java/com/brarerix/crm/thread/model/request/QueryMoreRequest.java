/*
 * Carries only the clue id used to look up further clue data.
 */
package com.brarerix.crm.thread.model.request;

public class QueryMoreRequest {


    private String clueId;

    public String getClueId() {
        return clueId;
    }

    public void setClueId(String clueId) {
        this.clueId = clueId;
    }
}
