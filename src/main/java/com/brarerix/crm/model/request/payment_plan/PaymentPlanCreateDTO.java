/*
 * Carries the input for creating a payment-back plan: creator, team and organization ids, the
 * customer and order, the order total, the first payment time, a period count, and an interval
 * given as a number plus a unit code. Only setters are declared.
 */
package com.brarerix.crm.model.request.payment_plan;

public class PaymentPlanCreateDTO {

    private Long createBy;
    private Long teamId;
    private Long organizationId;
    private String customerId;
    private String orderId;
    /**
     * The total is kept as text, so this class applies no numeric check or rounding.
     */
    private String orderTotalPrice;
    private Long firstBackPayTime;
    private Integer backPayPeriods;
    private Integer intervalTimeNum;
    /**
     * An Integer code whose values are not defined in this class; it is read together with
     * intervalTimeNum.
     */
    private Integer intervalTimeUnit;

    public void setCreateBy(Long createBy) {
        this.createBy = createBy;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderTotalPrice(String orderTotalPrice) {
        this.orderTotalPrice = orderTotalPrice;
    }

    public void setFirstBackPayTime(Long firstBackPayTime) {
        this.firstBackPayTime = firstBackPayTime;
    }

    public void setBackPayPeriods(Integer backPayPeriods) {
        this.backPayPeriods = backPayPeriods;
    }

    public void setIntervalTimeNum(Integer intervalTimeNum) {
        this.intervalTimeNum = intervalTimeNum;
    }

    public void setIntervalTimeUnit(Integer intervalTimeUnit) {
        this.intervalTimeUnit = intervalTimeUnit;
    }
}
