/*
 * Write-only request body holding one clueId, a list of ids and a seasId. It has setters and no
 * getters, and each field stays null until set.
 */
package com.brarerix.crm.thread_pool.model.request;

import java.util.List;

public class DeletePoolClueDTO {
    /**
     * clueId
     * ids
     * seasId
     */

    private String clueId;
    private List<String> ids;
    private String seasId;

    public void setClueId(String clueId) {
        this.clueId = clueId;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }

    public void setSeasId(String seasId) {
        this.seasId = seasId;
    }
}
