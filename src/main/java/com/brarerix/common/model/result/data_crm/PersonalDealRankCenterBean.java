/*
 * Holds the center summary for a personal deal ranking: total deal amount, order count and product
 * count. All three are strings, so values like "0.00" and "0" are returned exactly as set and must
 * be parsed before any arithmetic.
 */
package com.brarerix.common.model.result.data_crm;

/**
 * Description
 * Pc - 数据统计 - 个人成交排行 - 中心图
 */
public class PersonalDealRankCenterBean {

    /**
     * dealAmount : 0.00
     * dealOrderNum : 0
     * dealProductNum : 0
     */

    private String dealAmount;
    private String dealOrderNum;
    private String dealProductNum;

    public String getDealAmount() {
        return dealAmount;
    }

    public void setDealAmount(String dealAmount) {
        this.dealAmount = dealAmount;
    }

    public String getDealOrderNum() {
        return dealOrderNum;
    }

    public void setDealOrderNum(String dealOrderNum) {
        this.dealOrderNum = dealOrderNum;
    }

    public String getDealProductNum() {
        return dealProductNum;
    }

    public void setDealProductNum(String dealProductNum) {
        this.dealProductNum = dealProductNum;
    }
}
