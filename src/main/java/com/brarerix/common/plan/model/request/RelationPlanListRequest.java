/*
 * Carries only the parent plan id used to list its related plans.
 */
package com.brarerix.common.plan.model.request;

public class RelationPlanListRequest
{

    private String planParentId;

    public void setPlanParentId(String planParentId)
    {
        this.planParentId = planParentId;
    }
}
