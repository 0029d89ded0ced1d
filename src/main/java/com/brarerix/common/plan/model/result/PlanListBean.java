/*
 * Describes one row of a plan list: plan identity, type and target period, turnover and finished
 * amounts, progress text, creator ID, name and avatar URL, status text, a checked flag, a user
 * nature string and the scope entries. Only the checked flag can be changed through a setter;
 * every other field is read through a getter. The scope list starts as an empty ArrayList, so a
 * freshly built row returns an empty list from getScopeList instead of null.
 */
package com.brarerix.common.plan.model.result;

import com.brarerix.common.plan.model.request.WorkPlanScope;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 计划列表
 */
public class PlanListBean implements Serializable {

    private String targetPeriodDesc;
    private String createTime;
    private String planId;
    private String planName;
    private String targetPeriod;
    private String planType;
    private String planTypeName;
    private String totalPerformanceTurnover;
    private String finishPerformanceTurnover;
    private String finishSchedule;
    private String createBy;
    private String createByName;
    private String createByUrl;
    private String statusTypeDesc;
    /**
     * Selection flag for the row; as a primitive boolean it defaults to false, so a new row starts
     * unchecked.
     */
    private boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * The parameter is named checked while the field is isChecked, so the assignment needs no this
     * qualifier.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPlanId() {
        return planId;
    }

    public String getPlanName() {
        return planName;
    }

    public String getTargetPeriod() {
        return targetPeriod;
    }

    public String getTargetPeriodDesc() {
        return targetPeriodDesc;
    }

    public String getPlanType() {
        return planType;
    }

    public String getPlanTypeName() {
        return planTypeName;
    }

    public String getTotalPerformanceTurnover() {
        return totalPerformanceTurnover;
    }

    public String getFinishPerformanceTurnover() {
        return finishPerformanceTurnover;
    }

    public String getFinishSchedule() {
        return finishSchedule;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateByName() {
        return createByName;
    }

    public String getCreateByUrl() {
        return createByUrl;
    }

    public String getStatusTypeDesc() {
        return statusTypeDesc;
    }

    /**
     * Returns the user nature string declared near the end of the class; it stays null until
     * assigned.
     */
    public String getUserNature() {
        return userNature;
    }

    public List<WorkPlanScope> getScopeList() {
        return scopeList;
    }



    private  String userNature;
    /**
     * Initialized eagerly, so callers iterating a new row's scope get zero entries rather than a
     * NullPointerException.
     */
    private List<WorkPlanScope> scopeList = new ArrayList<>();
}
