/*
 * Gathers everything needed to add a plan: naming, period, type, visibility, owning organization
 * and team, plus three child lists of performance, work and finance entries built from
 * PlanPerformanceDTO, PlanWorkDTO and PlanFinanceDTO. It is populated only through setters, each
 * storing its argument by reference without copying.
 */
package com.brarerix.common.plan.model.request;

import java.util.List;

public class PlanAddRequest
{

    /**
     * Boxed Integer, so null means no source was given.
     */
    private Integer performanceSource;

    private String planName;

    private String planId;

    private String targetPeriod;

    private String planType;

    /**
     * visibleScope, like the three child lists, keeps the caller's list object; modifying that
     * list after the call changes this request.
     */
    private List<String> visibleScope;

    private String organizationId;

    private String teamId;

    private List<PlanPerformanceDTO> planPerformancesList;

    /**
     * Each entry is a PlanWorkDTO whose own planId and organization fields are set independently
     * of this request's planId and organizationId.
     */
    private List<PlanWorkDTO> planWordEntityList;

    private List<PlanFinanceDTO> planFinanceEntityList;

    public void setPerformanceSource(Integer performanceSource)
    {
        this.performanceSource = performanceSource;
    }

    public void setPlanName(String planName)
    {
        this.planName = planName;
    }

    public void setPlanId(String planId)
    {
        this.planId = planId;
    }

    public void setTargetPeriod(String targetPeriod)
    {
        this.targetPeriod = targetPeriod;
    }

    public void setPlanType(String planType)
    {
        this.planType = planType;
    }

    public void setVisibleScope(List<String> visibleScope)
    {
        this.visibleScope = visibleScope;
    }

    public void setOrganizationId(String organizationId)
    {
        this.organizationId = organizationId;
    }

    public void setTeamId(String teamId)
    {
        this.teamId = teamId;
    }

    public void setPlanPerformancesList(List<PlanPerformanceDTO> planPerformancesList)
    {
        this.planPerformancesList = planPerformancesList;
    }

    public void setPlanWordEntityList(List<PlanWorkDTO> planWordEntityList)
    {
        this.planWordEntityList = planWordEntityList;
    }

    public void setPlanFinanceEntityList(List<PlanFinanceDTO> planFinanceEntityList)
    {
        this.planFinanceEntityList = planFinanceEntityList;
    }
}
