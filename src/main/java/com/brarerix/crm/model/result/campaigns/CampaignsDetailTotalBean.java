/*
 * Holds per-campaign counts of linked tasks, customers, clues, opportunities and files, and is
 * Serializable, so it can be written to a Java object stream.
 */
package com.brarerix.crm.model.result.campaigns;

import java.io.Serializable;

/**
 * @description 活动详情关系汇总
 */
public class CampaignsDetailTotalBean implements Serializable {


    /**
     * 任务的总数量
     */
    private Integer taskTotal;
    /**
     * 客户的总数量
     */
    private Integer customerTotal;
    /**
     * 线索的总数量
     */
    private Integer clueTotal;
    /**
     * 商机的总数量
     */
    private Integer chanceTotal;
    /**
     * 附件的总数量
     */
    private Integer fileTotal;

    /**
     * Counts are boxed Integer, so each may be null; treat a null as absent before doing
     * arithmetic.
     */
    public Integer getTaskTotal() {
        return taskTotal;
    }

    public Integer getCustomerTotal() {
        return customerTotal;
    }

    public Integer getClueTotal() {
        return clueTotal;
    }

    public Integer getChanceTotal() {
        return chanceTotal;
    }

    public Integer getFileTotal() {
        return fileTotal;
    }
}
