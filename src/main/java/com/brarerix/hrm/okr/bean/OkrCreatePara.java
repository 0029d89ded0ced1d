/*
 * Collects the settings for an OKR cycle: which levels are enabled, the reminder schedule, the
 * user and department ids for each level, and the cycle's name, type and time range. String
 * properties follow the null-to-empty rule in both getter and setter, while lists are stored and
 * returned as given. The id and the two Integer type fields are boxed but exposed through
 * primitive long and int accessors, so each must be set before it is read.
 */
package com.brarerix.hrm.okr.bean;

import java.util.List;

public class OkrCreatePara {

    /**
     * Starts null and getId unboxes it, so calling getId before setId throws NullPointerException.
     */
    private Long id;
    /**
     * With accessors isEnableCompanyOkr and setEnableCompanyOkr, JavaBean introspection names this
     * property enableCompanyOkr rather than the field name; the same holds for the other three
     * flags.
     */
    private boolean isEnableCompanyOkr;
    private boolean isEnableDeptOkr;
    private boolean isEnablePersonalOkr;
    private boolean isAutoRemindUpdateProgress;
    /**
     * A boxed Integer read back through an int getter: getRemindCycleType throws
     * NullPointerException while the field is unset, and setRemindCycleType(int) can never store
     * null.
     */
    private Integer remindCycleType;
    private String remindDay;
    private String remindWeek;
    private String remindTime;
    private List<Long> companyOkrUserIds;
    private List<Long> deptOkrDeptIds;
    private List<Long> personalOkrUserIds;
    private String cycleName;
    private Integer cycleType;
    private String timeCycle;
    /**
     * Kept as text with no parsing and no ordering check against customCycleEndTime; an unset
     * value reads as an empty string.
     */
    private String customCycleBeginTime;
    private String customCycleEndTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getCycleType() {
        return cycleType;
    }

    public void setCycleType(int cycleType) {
        this.cycleType = cycleType;
    }

    public String getTimeCycle() {
        return timeCycle == null ? "" : timeCycle;
    }

    public void setTimeCycle(String timeCycle) {
        this.timeCycle = timeCycle == null ? "" : timeCycle;
    }

    public String getCustomCycleBeginTime() {
        return customCycleBeginTime == null ? "" : customCycleBeginTime;
    }

    public void setCustomCycleBeginTime(String customCycleBeginTime) {
        this.customCycleBeginTime = customCycleBeginTime == null ? "" : customCycleBeginTime;
    }

    public String getCustomCycleEndTime() {
        return customCycleEndTime == null ? "" : customCycleEndTime;
    }

    public void setCustomCycleEndTime(String customCycleEndTime) {
        this.customCycleEndTime = customCycleEndTime == null ? "" : customCycleEndTime;
    }

    public String getCycleName() {
        return cycleName == null ? "" : cycleName;
    }

    public void setCycleName(String cycleName) {
        this.cycleName = cycleName == null ? "" : cycleName;
    }

    public boolean isEnableCompanyOkr() {
        return isEnableCompanyOkr;
    }

    public void setEnableCompanyOkr(boolean enableCompanyOkr) {
        isEnableCompanyOkr = enableCompanyOkr;
    }

    public boolean isEnableDeptOkr() {
        return isEnableDeptOkr;
    }

    public void setEnableDeptOkr(boolean enableDeptOkr) {
        isEnableDeptOkr = enableDeptOkr;
    }

    public boolean isEnablePersonalOkr() {
        return isEnablePersonalOkr;
    }

    public void setEnablePersonalOkr(boolean enablePersonalOkr) {
        isEnablePersonalOkr = enablePersonalOkr;
    }

    public boolean isAutoRemindUpdateProgress() {
        return isAutoRemindUpdateProgress;
    }

    public void setAutoRemindUpdateProgress(boolean autoRemindUpdateProgress) {
        isAutoRemindUpdateProgress = autoRemindUpdateProgress;
    }

    /**
     * Returns the stored list itself, or null if none was set.
     */
    public List<Long> getCompanyOkrUserIds() {
        return companyOkrUserIds;
    }

    public void setCompanyOkrUserIds(List<Long> companyOkrUserIds) {
        this.companyOkrUserIds = companyOkrUserIds;
    }

    public List<Long> getDeptOkrDeptIds() {
        return deptOkrDeptIds;
    }

    public void setDeptOkrDeptIds(List<Long> deptOkrDeptIds) {
        this.deptOkrDeptIds = deptOkrDeptIds;
    }

    public List<Long> getPersonalOkrUserIds() {
        return personalOkrUserIds;
    }

    public void setPersonalOkrUserIds(List<Long> personalOkrUserIds) {
        this.personalOkrUserIds = personalOkrUserIds;
    }

    public int getRemindCycleType() {
        return remindCycleType;
    }

    public void setRemindCycleType(int remindCycleType) {
        this.remindCycleType = remindCycleType;
    }

    public String getRemindDay() {
        return remindDay == null ? "" : remindDay;
    }

    public void setRemindDay(String remindDay) {
        this.remindDay = remindDay == null ? "" : remindDay;
    }

    public String getRemindWeek() {
        return remindWeek == null ? "" : remindWeek;
    }

    public void setRemindWeek(String remindWeek) {
        this.remindWeek = remindWeek == null ? "" : remindWeek;
    }

    public String getRemindTime() {
        return remindTime == null ? "" : remindTime;
    }

    public void setRemindTime(String remindTime) {
        this.remindTime = remindTime == null ? "" : remindTime;
    }
}
