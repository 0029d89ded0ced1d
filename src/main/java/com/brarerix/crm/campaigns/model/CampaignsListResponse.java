/*
 * Holds one page of campaign rows plus the overall row and page counts; both counts read zero when
 * never filled.
 */
package com.brarerix.crm.campaigns.model;

import java.util.List;

/**
 * One page of the campaign list.
 */
public class CampaignsListResponse {

    private List<CampaignsListBean> list;
    private int pages;
    private int total;

    public List<CampaignsListBean> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }

    public int getTotal() {
        return total;
    }
}
