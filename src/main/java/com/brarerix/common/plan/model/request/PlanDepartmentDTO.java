/*
 * Wraps a list of QueryTeamOrgEmpTreeResult nodes for plan department data.
 */
package com.brarerix.common.plan.model.request;

import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;

import java.util.ArrayList;
import java.util.List;

public class PlanDepartmentDTO
{

    /**
     * Starts as an empty ArrayList so a fresh DTO returns an empty list rather than null, though
     * the setter can still replace it with null.
     */
    private List<QueryTeamOrgEmpTreeResult> planDepartmentList = new ArrayList<>();

    public List<QueryTeamOrgEmpTreeResult> getPlanDepartmentList()
    {
        return planDepartmentList;
    }

    public void setPlanDepartmentList(List<QueryTeamOrgEmpTreeResult> planDepartmentList)
    {
        this.planDepartmentList = planDepartmentList;
    }
}
