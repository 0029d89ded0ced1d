/*
 * Pairs a plan id with a list of PaymentPlanConfigureListBean entries, both readable and writable
 * through getters and setters.
 */
package com.brarerix.crm.model.request.payment_plan;

import com.brarerix.crm.payment_plan.payment_plan_configure.PaymentPlanConfigureListBean;

import java.util.List;

/**
 * 回款计划配置
 */
public class PaymentPlanConfigureDTO {

    private String planId;
    /**
     * The getter returns this same list reference, so a caller that modifies the returned list
     * changes this DTO's contents.
     */
    private List<PaymentPlanConfigureListBean> setPayPlan;

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public List<PaymentPlanConfigureListBean> getSetPayPlan() {
        return setPayPlan;
    }

    public void setSetPayPlan(List<PaymentPlanConfigureListBean> setPayPlan) {
        this.setPayPlan = setPayPlan;
    }
}
