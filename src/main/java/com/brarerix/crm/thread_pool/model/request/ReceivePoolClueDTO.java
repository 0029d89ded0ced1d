/*
 * Write-only request body holding a seasId, a list of ids and an organizationId. It offers setters
 * only, and each field remains null until its setter is called.
 */
package com.brarerix.crm.thread_pool.model.request;

import java.util.List;

public class ReceivePoolClueDTO {
    /**
     * seasId
     * ids
     * organizationId
     */

    private String seasId;
    private List<String> ids;
    private String organizationId;

    public void setSeasId(String seasId) {
        this.seasId = seasId;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }
}
