/*
 * Carries only the plan id whose sales progress is listed.
 */
package com.brarerix.common.plan.model.request;

public class PlanSellProgressListRequest
{

    private String planId;

    public void setPlanId(String planId)
    {
        this.planId = planId;
    }
}
