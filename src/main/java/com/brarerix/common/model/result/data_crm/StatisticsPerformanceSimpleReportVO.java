/*
 * Holds a compact performance summary: target and deal amounts, each with its own unit string, and
 * a finish rate. Values come as text like "6.31" with a separate unit, so the amount has to be
 * read together with its unit to know its scale.
 */
package com.brarerix.common.model.result.data_crm;

/**
 * Description APP - 销售漏斗
 */
public class StatisticsPerformanceSimpleReportVO {


    /**
     * targetAmount : 6.31
     * targetAmountUnit : 万元
     * dealAmount : 0.00
     * dealAmountUnit : 万元
     * finishRate : 0.00%
     */

    private String targetAmount;
    private String targetAmountUnit;
    private String dealAmount;
    private String dealAmountUnit;
    private String finishRate;

    public String getTargetAmount() {
        return targetAmount;
    }

    public String getTargetAmountUnit() {
        return targetAmountUnit;
    }

    public String getDealAmount() {
        return dealAmount;
    }

    public String getDealAmountUnit() {
        return dealAmountUnit;
    }

    public String getFinishRate() {
        return finishRate;
    }
}
