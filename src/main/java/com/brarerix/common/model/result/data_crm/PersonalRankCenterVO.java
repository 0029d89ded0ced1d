/*
 * Holds the center statistics for target-completion data: target amount, deal amount, deal order
 * count and finish rate, each with a getter and setter. Amounts and rate stay preformatted
 * strings, for example a target of "10000.00" and a rate of "100.00%", while dealOrderNum is an
 * int.
 */
package com.brarerix.common.model.result.data_crm;

/**
 * Description 消费者端 - PC - 业绩目标管理 - 目标完成情况 - 统计数据中心统计
 */
public class PersonalRankCenterVO {


    /**
     * targetAmount : 10000.00
     * dealAmount : 10000
     * finishRate : 100.00%
     * dealOrderNum : 1
     */

    private String targetAmount;
    private String dealAmount;
    /**
     * Primitive int, so an unset value reads as 0.
     */
    private int dealOrderNum;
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
