/*
 * Holds the filters and paging for listing plans: name, scope, plan and period type, a year,
 * quarter and month selection, target-period lists, display type, and page number and size. It
 * exposes setters only, each storing its argument unchanged, and it is embedded as args inside
 * DataPlanListRequest.
 */
package com.brarerix.common.plan.model.request;

import java.util.List;

public class PlanListRequest
{
    private Integer requestSoft;

    private String planName;

    private Integer scope;

    /** 计划范围类型列表 */
    private List<String> scopeList;

    /** 计划类型 */
    private Integer planType;

    /** 周期类型 */
    private Integer type;

    /** 年 */
    private Integer year;

    /** 季度 */
    private Integer quarter;

    /** 月 */
    private Integer month;

    /** 目标周期 */
    private List<String> targetPeriod;

    /** 目标周期（数字形式） */
    private List<String> targetPeriodIntegerType;

    /** 页数 */
    private int pageNum;

    /** 每页条数 */
    private int pageSize;

    /** 显示类型 */
    private String show;

    private String period;


    public void setRequestSoft(Integer requestSoft)
    {
        this.requestSoft = requestSoft;
    }

    public void setScope(Integer scope)
    {
        this.scope = scope;
    }

    /**
     * year, quarter and month are separate boxed values, so any of them can be null on its own;
     * their agreement with type is not checked here.
     */
    public void setYear(Integer year)
    {
        this.year = year;
    }

    public void setQuarter(Integer quarter)
    {
        this.quarter = quarter;
    }

    public void setMonth(Integer month)
    {
        this.month = month;
    }

    public void setPeriod(String period)
    {
        this.period = period;
    }

    public void setPlanName(String planName)
    {
        this.planName = planName;
    }

    public void setPlanType(Integer planType)
    {
        this.planType = planType;
    }

    public void setType(Integer type)
    {
        this.type = type;
    }

    /**
     * Both target-period lists keep the caller's list by reference and carry periods as Strings,
     * including the list described as the numeric form.
     */
    public void setTargetPeriod(List<String> targetPeriod)
    {
        this.targetPeriod = targetPeriod;
    }

    /**
     * pageNum and pageSize are primitive ints, so both read 0 unless set; no lower bound or
     * page-size cap is applied here.
     */
    public void setPageNum(int pageNum)
    {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize)
    {
        this.pageSize = pageSize;
    }

    public void setShow(String show)
    {
        this.show = show;
    }

    public void setScopeList(List<String> scopeList)
    {
        this.scopeList = scopeList;
    }

    public void setTargetPeriodIntegerType(List<String> targetPeriodIntegerType)
    {
        this.targetPeriodIntegerType = targetPeriodIntegerType;
    }
}
