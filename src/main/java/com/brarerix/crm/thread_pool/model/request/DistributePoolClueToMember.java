/*
 * Write-only request body holding the ids, a joinUser, a seasId and an organizationId. Values go
 * in only through setters, and any field whose setter is never called stays null.
 */
package com.brarerix.crm.thread_pool.model.request;

import java.util.List;

public class DistributePoolClueToMember {
    /**
     * joinUser
     * ids
     * seasId
     * organizationId
     */


    private List<String> ids;
    private String joinUser;
    private String seasId;
    private String organizationId;

    public void setIds(List<String> ids) {
        this.ids = ids;
    }

    public void setJoinUser(String joinUser) {
        this.joinUser = joinUser;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public void setSeasId(String seasId) {
        this.seasId = seasId;
    }
}
