/*
 * Describes one performance entry of a plan: the responsible user ids and their display name, the
 * organizations covered, overall and per-employee turnover figures, and an employee turnover
 * number. It is Serializable with a getter and setter per field, each passing values straight
 * through.
 */
package com.brarerix.common.plan.model.request;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PlanPerformanceDTO implements Serializable
{

    /**
     * functionary holds ids while functionaryName is a separate display String; nothing keeps the
     * two in step, so callers set both.
     */
    private List<Long> functionary;

    private String functionaryName;

    private String employeeTurnoverNumber;

    private String performanceId;

    /**
     * Initialized to an empty ArrayList so the getter on a new object returns an empty list
     * callers can add to directly; passing null to the setter removes that guarantee.
     */
    private List<PlanPerformanceTurnover> employeePerformanceTurnoverList = new ArrayList<>();

    /**
     * Turnover values are Strings, left unparsed here; an unset value is null.
     */
    private String performanceTurnover;

    private List<Long> organizationIds;

    private String organizationIdsStrName;

    public List<Long> getFunctionary()
    {
        return functionary;
    }

    public void setFunctionary(List<Long> functionary)
    {
        this.functionary = functionary;
    }

    public String getFunctionaryName()
    {
        return functionaryName;
    }

    public void setFunctionaryName(String functionaryName)
    {
        this.functionaryName = functionaryName;
    }

    public List<PlanPerformanceTurnover> getEmployeePerformanceTurnoverList()
    {
        return employeePerformanceTurnoverList;
    }

    public void setEmployeePerformanceTurnoverList(List<PlanPerformanceTurnover> employeePerformanceTurnoverList)
    {
        this.employeePerformanceTurnoverList = employeePerformanceTurnoverList;
    }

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


    public String getPerformanceId()
    {
        return performanceId;
    }

    public void setPerformanceId(String performanceId)
    {
        this.performanceId = performanceId;
    }

    public String getEmployeeTurnoverNumber()
    {
        return employeeTurnoverNumber;
    }

    public void setEmployeeTurnoverNumber(String employeeTurnoverNumber)
    {
        this.employeeTurnoverNumber = employeeTurnoverNumber;
    }

    public String getPerformanceTurnover()
    {
        return performanceTurnover;
    }

    public void setPerformanceTurnover(String performanceTurnover)
    {
        this.performanceTurnover = performanceTurnover;
    }
}
