/*
 * Plan detail query holding a plan id and a plan type, both strings written through setters.
 */
package com.brarerix.common.plan.model.request;

/**
 * 计划详情的查询参数。
 */
public class PlanDetailRequest {
    private String planId;
    private String planType;

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public void setPlanType(String planType) {
        this.planType = planType;
    }
}
