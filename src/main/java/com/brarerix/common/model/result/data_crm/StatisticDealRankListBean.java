/*
 * Holds one deal-ranking row as a user name and a deal amount string, both read-only.
 */
package com.brarerix.common.model.result.data_crm;

/**
 * 客户数据页成交排行中的一行。
 */
public class StatisticDealRankListBean {
    private String userName;
    private String dealAmount;

    public String getUserName() {
        return userName;
    }

    public String getDealAmount() {
        return dealAmount;
    }
}
