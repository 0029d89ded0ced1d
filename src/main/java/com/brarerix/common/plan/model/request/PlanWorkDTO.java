/*
 * Represents one work entry of a plan: its id, content, achievement, finish status, plan id and
 * the organizations it covers. It is Serializable with a getter and setter for each field, and it
 * is the element type of the work lists in both PlanAddRequest and WorkPlanAddRequest.
 */
package com.brarerix.common.plan.model.request;

import java.io.Serializable;
import java.util.List;

public class PlanWorkDTO implements Serializable
{

    private String workId;

    private String workContent;

    private String workAchievement;

    private String planId;

    /**
     * Boxed Integer, so null means no status was recorded; allowed status codes are not checked
     * here.
     */
    private Integer workFinishStatus;

    private List<Long> organizationIds;

    private String organizationIdsStrName;

    /**
     * The getter hands back the same list the setter stored, so changes made through either
     * reference are shared.
     */
    public List<Long> getOrganizationIds()
    {
        return organizationIds;
    }

    public void setOrganizationIds(List<Long> organizationIds)
    {
        this.organizationIds = organizationIds;
    }

    public String getOrganizationIdsStrName()
    {
        return organizationIdsStrName;
    }

    public void setOrganizationIdsStrName(String organizationIdsStrName)
    {
        this.organizationIdsStrName = organizationIdsStrName;
    }

    public String getWorkContent()
    {
        return workContent;
    }

    public void setWorkContent(String workContent)
    {
        this.workContent = workContent;
    }

    public String getWorkAchievement()
    {
        return workAchievement;
    }

    public void setWorkAchievement(String workAchievement)
    {
        this.workAchievement = workAchievement;
    }

    public String getPlanId()
    {
        return planId;
    }

    public void setPlanId(String planId)
    {
        this.planId = planId;
    }

    public Integer getWorkFinishStatus()
    {
        return workFinishStatus;
    }

    public void setWorkFinishStatus(Integer workFinishStatus)
    {
        this.workFinishStatus = workFinishStatus;
    }

    public String getWorkId()
    {
        return workId;
    }

    public void setWorkId(String workId)
    {
        this.workId = workId;
    }
}
