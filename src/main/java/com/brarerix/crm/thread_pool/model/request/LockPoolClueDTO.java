/*
 * Write-only request body with a list of ids, a seasId and an isLock flag. Because isLock is a
 * boxed Integer, it stays null rather than 0 unless set.
 */
package com.brarerix.crm.thread_pool.model.request;

import java.util.List;

public class LockPoolClueDTO {
    /**
     * ids
     * seasId
     * isLock
     */

    private List<String> ids;
    private String seasId;
    private Integer isLock;

    public void setIds(List<String> ids) {
        this.ids = ids;
    }

    public void setIsLock(Integer isLock) {
        this.isLock = isLock;
    }

    public void setSeasId(String seasId) {
        this.seasId = seasId;
    }
}
