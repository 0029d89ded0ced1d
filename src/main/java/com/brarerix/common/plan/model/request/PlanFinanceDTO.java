/*
 * Holds one finance entry of a plan: its record and plan ids, the organizations it applies to, and
 * predicted and actual income plus a breakdown of expense categories. Unlike the edit request with
 * the same field names, it has a getter and setter for every field and is marked Serializable, so
 * its values can be read back after being set. Each accessor reads or writes its field directly,
 * with no validation, conversion or copying.
 */
package com.brarerix.common.plan.model.request;

import java.io.Serializable;
import java.util.List;

public class PlanFinanceDTO implements Serializable
{
    private String financeId;

    /**
     * The getter returns the same list object the setter received, so a caller who changes the
     * returned list changes this entry.
     */
    private List<Long> organizationIds;

    /**
     * organizationIdsStrName is stored on its own and is not computed from organizationIds; both
     * must be set together for them to agree.
     */
    private String organizationIdsStrName;

    /**
     * planId links the entry to a plan; when the entry sits in PlanAddRequest's finance list,
     * nothing in these classes copies that request's planId into it.
     */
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

    /**
     * Returns null until setFinanceId is called, since no default is assigned.
     */
    public String getFinanceId()
    {
        return financeId;
    }

    public void setFinanceId(String financeId)
    {
        this.financeId = financeId;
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

    public String getPlanId()
    {
        return planId;
    }

    public void setPlanId(String planId)
    {
        this.planId = planId;
    }

    /**
     * Amounts are Strings, so any arithmetic needs a caller to parse them first; an unset amount
     * reads as null, not "0".
     */
    public String getPredictIncome()
    {
        return predictIncome;
    }

    public void setPredictIncome(String predictIncome)
    {
        this.predictIncome = predictIncome;
    }

    public String getPredictCost()
    {
        return predictCost;
    }

    public void setPredictCost(String predictCost)
    {
        this.predictCost = predictCost;
    }

    public String getProvidentExpend()
    {
        return providentExpend;
    }

    public void setProvidentExpend(String providentExpend)
    {
        this.providentExpend = providentExpend;
    }

    public String getRealityRevenue()
    {
        return realityRevenue;
    }

    public void setRealityRevenue(String realityRevenue)
    {
        this.realityRevenue = realityRevenue;
    }

    /**
     * Returns the stored text unchanged: after setSalaryExpend("12000"), getSalaryExpend() yields
     * "12000", and an empty string stays empty.
     */
    public String getSalaryExpend()
    {
        return salaryExpend;
    }

    public void setSalaryExpend(String salaryExpend)
    {
        this.salaryExpend = salaryExpend;
    }

    public String getServeCost()
    {
        return serveCost;
    }

    public void setServeCost(String serveCost)
    {
        this.serveCost = serveCost;
    }

    public String getTrafficWaterExpend()
    {
        return trafficWaterExpend;
    }

    public void setTrafficWaterExpend(String trafficWaterExpend)
    {
        this.trafficWaterExpend = trafficWaterExpend;
    }

    public String getTravelExpend()
    {
        return travelExpend;
    }

    public void setTravelExpend(String travelExpend)
    {
        this.travelExpend = travelExpend;
    }

    public String getOfficeExpend()
    {
        return officeExpend;
    }

    public void setOfficeExpend(String officeExpend)
    {
        this.officeExpend = officeExpend;
    }

    public String getOfficeConsumables()
    {
        return officeConsumables;
    }

    public void setOfficeConsumables(String officeConsumables)
    {
        this.officeConsumables = officeConsumables;
    }

    public String getFinanceCost()
    {
        return financeCost;
    }

    public void setFinanceCost(String financeCost)
    {
        this.financeCost = financeCost;
    }

    public String getElseCost()
    {
        return elseCost;
    }

    public void setElseCost(String elseCost)
    {
        this.elseCost = elseCost;
    }
}
