/*
 * Carries the input for recording one payment-back entry: team, organization and creator ids, the
 * customer, order and plan it belongs to, the period number, amount, time, pay type, payee, a
 * remark and the user ids to inform. Each field is filled through its own setter, and the class
 * declares no getters.
 */
package com.brarerix.crm.model.request.payment_manage;

import java.util.List;

public class PaymentManageCreateDTO {

    private Long teamId;
    private Long organizationId;
    private Long createBy;
    private String customerId;
    private String orderId;
    private String planId;
    /**
     * Integer rather than int, so a period count that is never set stays null instead of reading
     * 0.
     */
    private Integer backPayPeriods;
    /**
     * The amount stays a String, so no parsing, scale or rounding is applied here; the text set is
     * the text stored.
     */
    private String backPayMoney;
    private Long backPayTime;
    private String payType;
    private Long payeeId;
    private String remark;
    private List<Long> informUserIds;

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
    }

    public void setCreateBy(Long createBy) {
        this.createBy = createBy;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public void setBackPayPeriods(Integer backPayPeriods) {
        this.backPayPeriods = backPayPeriods;
    }

    public void setBackPayMoney(String backPayMoney) {
        this.backPayMoney = backPayMoney;
    }

    public void setBackPayTime(Long backPayTime) {
        this.backPayTime = backPayTime;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPayeeId(Long payeeId) {
        this.payeeId = payeeId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setInformUserIds(List<Long> informUserIds) {
        this.informUserIds = informUserIds;
    }
}
