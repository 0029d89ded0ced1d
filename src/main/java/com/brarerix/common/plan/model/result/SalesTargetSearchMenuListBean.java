/*
 * Carries one sales-target plan as an entry in a time-period menu. Its fields hold the plan's
 * time, scope and amount data, and plain getters and setters read and write them.
 * getPickerViewText supplies planName as the text a picker row shows.
 */
package com.brarerix.common.plan.model.result;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * 时间段搜索之菜单栏绑定的数据
 */
public class SalesTargetSearchMenuListBean implements IPickerViewData {

    /**
    {
      "createTime": "2020-09-04 15:48:31",
      "planId": 1,
      "planName": "五六年几时",
      "targetPeriod": 2,
      "targetPeriodType": 1,
      "visibleScope": "2-4,3-2",
      "employeePerformanceTurnover": "675500.00",
      "isHasPersonal": true,
      "isHasTeam": true
    }
     */
    private String createTime;
    private String createBy;
    private String planId ;
    private String planName ;
    private String targetPeriod;
    /**
     * A primitive int, so it reads 0 when never set. The boxed year, quarter and month below stay
     * null instead.
     */
    private int  targetPeriodType;

    private String visibleScope ;
    private String functionary ;
    private String targetPeriodStartTime ;
    private String targetPeriodEndTime ;
    /**
     * Kept as text, such as the sample's "675500.00", so the digits and decimal places reach
     * callers as given rather than as a parsed number.
     */
    private String employeePerformanceTurnover ;
    private boolean isHasPersonal ;
    private boolean isHasTeam ;
    private Integer year;
    private Integer quarter;
    private Integer month;
    /**
     * A boxed Boolean with no default, so it is null until setChecked is called.
     */
    private Boolean isChecked ;

    /**
     * Returns the boxed value as stored, so a caller that unboxes it must handle null when nothing
     * has set it.
     */
    public Boolean getChecked() {
        return   isChecked ;
    }

    public void setChecked(Boolean checked) {
        isChecked = checked;
    }

    /**
     * createTime and createBy have getters only; nothing in this class assigns them.
     */
    public String getCreateTime() {
        return createTime;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getTargetPeriod() {
        return targetPeriod;
    }

    public void setTargetPeriod(String targetPeriod) {
        this.targetPeriod = targetPeriod;
    }

    public String getVisibleScope() {
        return visibleScope;
    }

    public void setVisibleScope(String visibleScope) {
        this.visibleScope = visibleScope;
    }

    public int getTargetPeriodType() {
        return targetPeriodType;
    }

    public void setTargetPeriodType(int targetPeriodType) {
        this.targetPeriodType = targetPeriodType;
    }

    public String getFunctionary() {
        return functionary;
    }

    public void setFunctionary(String functionary) {
        this.functionary = functionary;
    }


    public String getEmployeePerformanceTurnover() {
        return employeePerformanceTurnover;
    }

    public void setEmployeePerformanceTurnover(String employeePerformanceTurnover) {
        this.employeePerformanceTurnover = employeePerformanceTurnover;
    }

    public boolean isIsHasPersonal() {
        return isHasPersonal;
    }

    public void setIsHasPersonal(boolean isHasPersonal) {
        this.isHasPersonal = isHasPersonal;
    }

    public boolean isIsHasTeam() {
        return isHasTeam;
    }

    public void setIsHasTeam(boolean isHasTeam) {
        this.isHasTeam = isHasTeam;
    }

    public Integer getYear() {
        return year;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public Integer getQuarter() {
        return quarter;
    }

    public void setQuarter(Integer quarter) {
        this.quarter = quarter;
    }

    public Integer getMonth() {
        return month;
    }

    public void setMonth(Integer month) {
        this.month = month;
    }

    public String getTargetPeriodStartTime() {
        return targetPeriodStartTime;
    }

    public void setTargetPeriodStartTime(String targetPeriodStartTime) {
        this.targetPeriodStartTime = targetPeriodStartTime;
    }

    public String getTargetPeriodEndTime() {
        return targetPeriodEndTime;
    }

    public void setTargetPeriodEndTime(String targetPeriodEndTime) {
        this.targetPeriodEndTime = targetPeriodEndTime;
    }

    /**
     * IPickerViewData takes this entry's text from planName, so a picker lists these entries by
     * plan name.
     */
    @Override
    public String getPickerViewText() {
        return planName;
    }
}
