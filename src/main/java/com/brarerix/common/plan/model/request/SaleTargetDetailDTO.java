/*
 * Identifies a sales target detail by plan id and scope, with a getter and setter for each.
 */
package com.brarerix.common.plan.model.request;

public class SaleTargetDetailDTO
{

    private String planId;

    private int scope;

    /**
     * Leaves planId null and scope 0 until the setters run.
     */
    public SaleTargetDetailDTO()
    {
    }

    public SaleTargetDetailDTO(String planId, int scope)
    {
        this.planId = planId;
        this.scope = scope;
    }

    public String getPlanId()
    {
        return planId;
    }

    public void setPlanId(String planId)
    {
        this.planId = planId;
    }

    public int getScope()
    {
        return scope;
    }

    public void setScope(int scope)
    {
        this.scope = scope;
    }
}
