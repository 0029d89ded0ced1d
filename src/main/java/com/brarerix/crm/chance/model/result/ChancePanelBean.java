/*
 * Holds one summary entry per sales stage: the stage code and label, an amount kept as text, and a
 * count of opportunities. Getters and setters store values unchanged. The int count defaults to 0,
 * and the amount needs parsing before any arithmetic.
 */
package com.brarerix.crm.chance.model.result;

public class ChancePanelBean {
    private String salesStage;
    private String salesStageDesc;
    private String estimatedSalesAmount;
    private int chanceTotal;

    public String getSalesStage() {
        return salesStage;
    }

    public void setSalesStage(String salesStage) {
        this.salesStage = salesStage;
    }

    public String getSalesStageDesc() {
        return salesStageDesc;
    }

    public void setSalesStageDesc(String salesStageDesc) {
        this.salesStageDesc = salesStageDesc;
    }

    public String getEstimatedSalesAmount() {
        return estimatedSalesAmount;
    }

    public void setEstimatedSalesAmount(String estimatedSalesAmount) {
        this.estimatedSalesAmount = estimatedSalesAmount;
    }

    public int getChanceTotal() {
        return chanceTotal;
    }

    public void setChanceTotal(int chanceTotal) {
        this.chanceTotal = chanceTotal;
    }
}
