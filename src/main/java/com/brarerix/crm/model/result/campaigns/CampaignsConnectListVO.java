package com.brarerix.crm.model.result.campaigns;

import java.util.List;

/**
 * A page of records linked to a campaign (its customers, chances or clues); T is the record type.
 */
public class CampaignsConnectListVO<T> {

    private List<T> list;
    private int total;

    public List<T> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
