/*
 * Write-only request body pairing a list of ids with a seasId. Both stay null until set.
 */
package com.brarerix.crm.thread_pool.model.request;

import java.util.List;

public class ThreadPoolChangeRequest {
    /**
     * ids
     * seasId
     */

    private List<String> ids;
    private String seasId;

    public void setIds(List<String> ids) {
        this.ids = ids;
    }

    public void setSeasId(String seasId) {
        this.seasId = seasId;
    }
}
