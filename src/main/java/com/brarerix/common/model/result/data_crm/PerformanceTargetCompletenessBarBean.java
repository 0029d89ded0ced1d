/*
 * Carries one bar of a target-completion bar chart: a period label, the target and deal amounts,
 * the number of deal orders and the completion rate. Amounts and rate are preformatted strings
 * such as "0.00" and "0.00%". The order count is a plain int that defaults to 0.
 */
package com.brarerix.common.model.result.data_crm;

/**
 * Description 业绩目标管理 - 目标完成情况 - 统计数据 - 分销售阶段 - 条形图  -Pc
 */
public class PerformanceTargetCompletenessBarBean {

    /**
     * dateTime : 2022-06
     * targetAmount : 0.00
     * dealAmount : 0
     * dealOrderNum : 0
     * finishRate : 0.00%
     */

    private String dateTime;
    private String targetAmount;
    private String dealAmount;
    /**
     * The only numeric field; an unset value reads as 0, not null.
     */
    private int dealOrderNum;
    private String finishRate;

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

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

    public int getDealOrderNum() {
        return dealOrderNum;
    }

    public void setDealOrderNum(int dealOrderNum) {
        this.dealOrderNum = dealOrderNum;
    }

    public String getFinishRate() {
        return finishRate;
    }

    public void setFinishRate(String finishRate) {
        this.finishRate = finishRate;
    }
}
