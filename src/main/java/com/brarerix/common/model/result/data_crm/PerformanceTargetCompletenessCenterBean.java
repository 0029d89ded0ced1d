/*
 * Holds the summary figures at the center of a target-completion chart: target amount, deal
 * amount, deal order count and completion rate, with amounts and rate kept as formatted strings.
 */
package com.brarerix.common.model.result.data_crm;

/**
 * Description 业绩目标管理 - 目标完成情况 - 统计数据 - 分销售阶段 - 理图 -APP
 */
public class PerformanceTargetCompletenessCenterBean {

    /**
     * targetAmount : 0.00
     * dealAmount : 0.00
     * finishRate : 0.00%
     */

    private String targetAmount;
    private String dealAmount;
    /**
     * Has a getter but no setter, unlike the other fields, so within this class it only reads back
     * its default 0.
     */
    private int dealOrderNum;

    public int getDealOrderNum() {
        return dealOrderNum;
    }

    private String finishRate;

    public String getTargetAmount() {
        return targetAmount;
    }

    public void setTargetAmount(String targetAmount) {
        this.targetAmount = targetAmount;
    }

    public String getDealAmount() {
        return dealAmount;
    }

    public void setDealAmount(String dealAmount) {
        this.dealAmount = dealAmount;
    }

    public String getFinishRate() {
        return finishRate;
    }

    public void setFinishRate(String finishRate) {
        this.finishRate = finishRate;
    }
}
