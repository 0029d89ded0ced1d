/*
 * Pairs a plan id with a work-plan record id for editing one work entry; both are plain Strings
 * set without checks.
 */
package com.brarerix.common.plan.model.request;

public class DepartmentWorkPlanEditRequest
{

    private String planId;

    /**
     * 工作计划主键id
     */
    private String workId;


    public void setPlanId(String planId)
    {
        this.planId = planId;
    }

    public void setWorkId(String workId)
    {
        this.workId = workId;
    }
}
