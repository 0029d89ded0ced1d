/*
 * Names one opportunity by id and the sales stage to move it to; the stage is an Integer like
 * ChanceBean.salesStage, so it may be null.
 */
package com.brarerix.crm.chance.model.request;

public class SaleStageChangeRequest {
    private String chanceId;
    private Integer salesStage;

    public String getChanceId() {
        return chanceId;
    }

    public void setChanceId(String chanceId) {
        this.chanceId = chanceId;
    }

    public Integer getSalesStage() {
        return salesStage;
    }

    public void setSalesStage(Integer salesStage) {
        this.salesStage = salesStage;
    }
}
