/*
 * Holds one row of a payment-plan configuration through setters alone: a rate, a money amount, a
 * time, a period number and a remark. The rate and money stay strings exactly as given, and the
 * time is a boxed Long.
 */
package com.brarerix.crm.payment_plan.payment_plan_configure;

public class PaymentPlanConfigureListBean {

    private String planBackPayRate;
    private String planBackPayMoney;
    /**
     * Boxed, so it stays null until setPlanBackPayTime is called.
     */
    private Long planBackPayTime;
    private int periodsNum;
    private String remark;

    public void setPeriodsNum(int periodsNum) {
        this.periodsNum = periodsNum;
    }

    public void setPlanBackPayMoney(String planBackPayMoney) {
        this.planBackPayMoney = planBackPayMoney;
    }

    public void setPlanBackPayRate(String planBackPayRate) {
        this.planBackPayRate = planBackPayRate;
    }

    public void setPlanBackPayTime(Long planBackPayTime) {
        this.planBackPayTime = planBackPayTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
