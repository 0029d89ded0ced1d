/*
 * Relates a list of plan ids to one parent plan id; the setter keeps the caller's list rather than
 * a copy.
 */
package com.brarerix.common.plan.model.request;

import java.util.List;

public class PlanRelateRequest
{

    private String planParentId;

    private List<String> planId;

    public void setPlanId(List<String> planId)
    {
        this.planId = planId;
    }

    public void setPlanParentId(String planParentId)
    {
        this.planParentId = planParentId;
    }
}
