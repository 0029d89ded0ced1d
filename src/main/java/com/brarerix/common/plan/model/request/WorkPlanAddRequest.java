/*
 * Gathers input for adding a work plan: identity and period, visibility, organization and team,
 * plan nodes, work entries, target data, scope items, responsible people and work content. Most
 * fields have getters and setters, while functionary, functionaryName, scopeList and targetList
 * can only be set here. Each setter stores its argument by reference without copying or
 * validation.
 */
package com.brarerix.common.plan.model.request;

import com.brarerix.common.plan.model.result.TargetData;

import java.util.List;

public class WorkPlanAddRequest
{

    private String planName;

    private String planId;

    private String targetPeriod;

    private String planType;

    private List<String> visibleScope;

    private String organizationId;

    private String teamId;

    private List<PointAddRequest> planNode;

    private List<PlanWorkDTO> planWordEntityList;

    private String functionaryName;

    /**
     * targetList uses TargetData from the result model package rather than a request type.
     */
    private List<TargetData> targetList;

    /**
     * Each WorkPlanScope pairs an item id and name with an int type, so one list can hold items
     * told apart by that type.
     */
    private List<WorkPlanScope> scopeList;

    /**
     * A single String on the request, separate from the workContent of each PlanWorkDTO in
     * planWordEntityList.
     */
    private String workContent;

    /**
     * Here functionary is a list of String ids, while PlanPerformanceDTO keeps its functionary as
     * Long ids, so values moved between them need conversion.
     */
    private List<String> functionary;

    public List<PlanWorkDTO> getPlanWordEntityList()
    {
        return planWordEntityList;
    }

    public void setPlanWordEntityList(List<PlanWorkDTO> planWordEntityList)
    {
        this.planWordEntityList = planWordEntityList;
    }

    public String getPlanName()
    {
        return planName;
    }

    public void setPlanName(String planName)
    {
        this.planName = planName;
    }

    public String getPlanId()
    {
        return planId;
    }

    public void setPlanId(String planId)
    {
        this.planId = planId;
    }

    public String getTargetPeriod()
    {
        return targetPeriod;
    }

    public void setTargetPeriod(String targetPeriod)
    {
        this.targetPeriod = targetPeriod;
    }

    public String getPlanType()
    {
        return planType;
    }

    public void setPlanType(String planType)
    {
        this.planType = planType;
    }

    public List<String> getVisibleScope()
    {
        return visibleScope;
    }

    public void setVisibleScope(List<String> visibleScope)
    {
        this.visibleScope = visibleScope;
    }

    public String getOrganizationId()
    {
        return organizationId;
    }

    public void setOrganizationId(String organizationId)
    {
        this.organizationId = organizationId;
    }

    public String getTeamId()
    {
        return teamId;
    }

    public void setTeamId(String teamId)
    {
        this.teamId = teamId;
    }

    public List<PointAddRequest> getPlanNode()
    {
        return planNode;
    }

    public void setPlanNode(List<PointAddRequest> planNode)
    {
        this.planNode = planNode;
    }

    public String getWorkContent()
    {
        return workContent;
    }

    public void setWorkContent(String workContent)
    {
        this.workContent = workContent;
    }

    public void setFunctionary(List<String> functionary)
    {
        this.functionary = functionary;
    }

    public void setFunctionaryName(String functionaryName)
    {
        this.functionaryName = functionaryName;
    }

    public void setScopeList(List<WorkPlanScope> scopeList)
    {
        this.scopeList = scopeList;
    }

    public void setTargetList(List<TargetData> targetList)
    {
        this.targetList = targetList;
    }
}
