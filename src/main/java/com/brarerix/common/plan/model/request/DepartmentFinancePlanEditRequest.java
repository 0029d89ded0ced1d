/*
 * Carries an edit to one department's finance plan: the finance record id, the plan id, the
 * organizations it covers and a set of income and expense figures. Its fields mirror those of
 * PlanFinanceDTO name for name, but this class exposes only setters. Every amount is held as a
 * String, so parsing, number format and rounding are left to whoever reads the values.
 */
package com.brarerix.common.plan.model.request;

import java.util.List;

public class DepartmentFinancePlanEditRequest
{

    private String financeId;

    /**
     * organizationIds keeps the caller's list by reference; organizationIdsStrName is a separate
     * String and is not derived from the ids, so a caller setting one must set the other to keep
     * them consistent.
     */
    private List<Long> organizationIds;

    private String organizationIdsStrName;

    private String planId;

    /**
     * 预计收入
     */
    private String predictIncome;

    /**
     * 预计成本
     */
    private String predictCost;

    /**
     * 养老保险
     */
    private String providentExpend;

    /**
     * 实际收入
     */
    private String realityRevenue;

    /**
     * 工资费用
     */
    private String salaryExpend;

    /**
     * 售后服务费
     */
    private String serveCost;

    /**
     * 水电费
     */
    private String trafficWaterExpend;

    /**
     * 差旅费
     */
    private String travelExpend;

    /**
     * 办公费
     */
    private String officeExpend;

    /**
     * 办公耗材
     */
    private String officeConsumables;

    /**
     * 金融费用
     */
    private String financeCost;


    /**
     * 其它费用
     */
    private String elseCost;

    public void setFinanceId(String financeId)
    {
        this.financeId = financeId;
    }

    public void setOrganizationIds(List<Long> organizationIds)
    {
        this.organizationIds = organizationIds;
    }

    public void setOrganizationIdsStrName(String organizationIdsStrName)
    {
        this.organizationIdsStrName = organizationIdsStrName;
    }

    public void setPlanId(String planId)
    {
        this.planId = planId;
    }

    /**
     * Stores the amount text as given, so a value such as "1,000.50" or an empty string is kept as
     * is; no numeric check happens here, and the same holds for every amount setter below.
     */
    public void setPredictIncome(String predictIncome)
    {
        this.predictIncome = predictIncome;
    }

    public void setPredictCost(String predictCost)
    {
        this.predictCost = predictCost;
    }

    public void setProvidentExpend(String providentExpend)
    {
        this.providentExpend = providentExpend;
    }

    public void setRealityRevenue(String realityRevenue)
    {
        this.realityRevenue = realityRevenue;
    }

    public void setSalaryExpend(String salaryExpend)
    {
        this.salaryExpend = salaryExpend;
    }

    public void setServeCost(String serveCost)
    {
        this.serveCost = serveCost;
    }

    public void setTrafficWaterExpend(String trafficWaterExpend)
    {
        this.trafficWaterExpend = trafficWaterExpend;
    }

    public void setTravelExpend(String travelExpend)
    {
        this.travelExpend = travelExpend;
    }

    public void setOfficeExpend(String officeExpend)
    {
        this.officeExpend = officeExpend;
    }

    public void setOfficeConsumables(String officeConsumables)
    {
        this.officeConsumables = officeConsumables;
    }

    public void setFinanceCost(String financeCost)
    {
        this.financeCost = financeCost;
    }

    public void setElseCost(String elseCost)
    {
        this.elseCost = elseCost;
    }
}
