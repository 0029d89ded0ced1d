/*
 * Wraps a PlanListRequest in args together with a time window, a type string and a list of user
 * ids, so one request carries both the plan filters and these extra criteria.
 */
package com.brarerix.common.plan.model.request;

import java.util.List;

public class DataPlanListRequest
{

    private Long startTime;

    private Long endTime;

    private String type;

    private List<String> userIdArray;

    private PlanListRequest args;

    public void setArgs(PlanListRequest args)
    {
        this.args = args;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public void setUserIdArray(List<String> userIdArray)
    {
        this.userIdArray = userIdArray;
    }

    public void setStartTime(Long startTime)
    {
        this.startTime = startTime;
    }

    public void setEndTime(Long endTime)
    {
        this.endTime = endTime;
    }
}
