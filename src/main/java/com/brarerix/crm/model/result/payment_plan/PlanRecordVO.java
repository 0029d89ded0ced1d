/*
 * Describes one payment received against a plan. Its seven String fields match
 * PaymentManageListVO.ListBean by name and type, and with no setters they stay null unless set by
 * reflection.
 */
package com.brarerix.crm.model.result.payment_plan;

/**
 * A payment received against a payment plan.
 */
public class PlanRecordVO {

    private String viewBackPayRecordName;
    /**
     * backPayMoney is text, so sums over records need parsing first.
     */
    private String backPayMoney;
    private String backPayTime;
    private String viewPayType;
    private String createByName;
    private String createUserUrl;
    private String backPayRecordId;

    public String getViewBackPayRecordName() {
        return viewBackPayRecordName;
    }

    public String getBackPayMoney() {
        return backPayMoney;
    }

    public String getBackPayTime() {
        return backPayTime;
    }

    public String getViewPayType() {
        return viewPayType;
    }

    public String getCreateByName() {
        return createByName;
    }

    public String getCreateUserUrl() {
        return createUserUrl;
    }

    public String getBackPayRecordId() {
        return backPayRecordId;
    }
}
