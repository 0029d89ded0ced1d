/*
 * Wraps one page of log rows with the total and page counts; unset counts read as zero and an
 * unset list as null.
 */
package com.brarerix.crm.campaigns.model;

import java.util.List;

/**
 * One page of a campaign's log.
 */
public class CampaignsLogListResult {

    private List<CampaignsLogListBean> list;
    private int pages;
    private int total;

    public List<CampaignsLogListBean> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }

    public int getTotal() {
        return total;
    }
}
