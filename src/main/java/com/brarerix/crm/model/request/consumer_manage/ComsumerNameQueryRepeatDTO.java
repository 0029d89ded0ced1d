package com.brarerix.crm.model.request.consumer_manage;

/**
 * Asks whether a customer name is already taken in the team (customerId is left out of the
 * check when editing).
 */
public class ComsumerNameQueryRepeatDTO {

    private long teamId;
    private int judgementType;
    private String customerId;
    private String customerName;

    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }

    public void setJudgementType(int judgementType) {
        this.judgementType = judgementType;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }
}
