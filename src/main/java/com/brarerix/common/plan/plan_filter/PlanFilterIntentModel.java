/*
 * Carries the plan filter state between the caller and PlanFilterActivity, sent as a serialized
 * intent extra in both directions.
 */
package com.brarerix.common.plan.plan_filter;

import com.brarerix.base.model.PersonOrDepartmentBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PlanFilterIntentModel implements Serializable {

    private String year;
    /**
     * Starts empty so complete can append to it and check its size without a prior set call.
     */
    private List<String> periodArr = new ArrayList<>();
    private boolean periodIsAll;
    private String planType;
    private String planHide;
    private List<PersonOrDepartmentBean> planScopeList = new ArrayList<>();

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public List<String> getPeriodArr() {
        return periodArr;
    }

    /**
     * Appends one period string instead of replacing the list; complete calls it once per checked
     * period.
     */
    public void setPeriodArr(String periodArr) {
        this.periodArr.add(periodArr);
    }

    /**
     * This overload replaces the whole list rather than appending.
     */
    public void setPeriodArr(List<String> periodArr) {
        this.periodArr = periodArr;
    }

    public boolean isPeriodIsAll() {
        return periodIsAll;
    }

    public void setPeriodIsAll(boolean periodIsAll) {
        this.periodIsAll = periodIsAll;
    }

    public String getPlanType() {
        return planType;
    }

    public void setPlanType(String planType) {
        this.planType = planType;
    }

    public String getPlanHide() {
        return planHide;
    }

    public void setPlanHide(String planHide) {
        this.planHide = planHide;
    }

    public List<PersonOrDepartmentBean> getPlanScopeList() {
        return planScopeList;
    }

    public void setPlanScopeList(List<PersonOrDepartmentBean> planScopeList) {
        this.planScopeList = planScopeList;
    }
}
