/*
 * Holds an OKR cycle's settings together with the people and departments attached to it: enable
 * flags, reminder schedule, cycle name, type and time range, three lists of ids, and three lists
 * of entries that add names and avatar links. Ids and type codes are primitives, so unset values
 * read as 0 and no getter can fail on unboxing. String properties never read as null, while list
 * properties are null until set and are returned without copying. Nested entry types carry the
 * per-user and per-department details.
 */
package com.brarerix.hrm.okr.bean;

import java.util.List;

public class OkrEditBean {


    /**
     * The accessors isEnableCompanyOkr and setEnableCompanyOkr give the JavaBean property name
     * enableCompanyOkr; the other three flags follow the same pattern.
     */
    private boolean isEnableCompanyOkr;
    private boolean isEnableDeptOkr;
    private boolean isEnablePersonalOkr;
    private boolean isAutoRemindUpdateProgress;
    /**
     * Reads as 0 until set and is stored without validation; nothing here ties it to remindDay or
     * remindWeek.
     */
    private int remindCycleType;
    private String remindDay;
    private String remindWeek;
    private String remindTime;
    /**
     * Set directly and never recomputed from the user and department lists, so it can differ from
     * their sizes.
     */
    private int participationNum;
    /**
     * Primitive, so a bean whose id was never set reports 0.
     */
    private long id;
    private String cycleName;
    private int cycleType;
    private String timeCycle;
    private String customCycleBeginTime;
    private String customCycleEndTime;
    /**
     * Kept apart from companyOkrUsers; the class does not keep the ids and the entry list in step.
     */
    private List<Long> companyOkrUserIds;
    private List<Long> deptOkrDeptIds;
    private List<Long> personalOkrUserIds;
    /**
     * Entries of type CompanyOkrUsers; null until set, and an empty list is kept as it is.
     */
    private List<CompanyOkrUsers> companyOkrUsers;
    private List<DeptOkrDepts> deptOkrDepts;
    private List<PersonalOkrUsers> personalOkrUsers;

    public List<Long> getCompanyOkrUserIds() {
        return companyOkrUserIds;
    }

    public void setCompanyOkrUserIds(List<Long> companyOkrUserIds) {
        this.companyOkrUserIds = companyOkrUserIds;
    }

    public List<CompanyOkrUsers> getCompanyOkrUsers() {
        return companyOkrUsers;
    }

    public void setCompanyOkrUsers(List<CompanyOkrUsers> companyOkrUsers) {
        this.companyOkrUsers = companyOkrUsers;
    }

    public String getCustomCycleBeginTime() {
        // Example: with the field never set, this returns an empty string, so callers may call
        // isEmpty() on the result without a null check.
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

    public int getCycleType() {
        return cycleType;
    }

    public void setCycleType(int cycleType) {
        this.cycleType = cycleType;
    }

    public List<Long> getDeptOkrDeptIds() {
        return deptOkrDeptIds;
    }

    public void setDeptOkrDeptIds(List<Long> deptOkrDeptIds) {
        this.deptOkrDeptIds = deptOkrDeptIds;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Because the getter is prefixed with is, the JavaBean property name here is
     * autoRemindUpdateProgress.
     */
    public boolean isAutoRemindUpdateProgress() {
        return isAutoRemindUpdateProgress;
    }

    public void setAutoRemindUpdateProgress(boolean autoRemindUpdateProgress) {
        isAutoRemindUpdateProgress = autoRemindUpdateProgress;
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

    public int getParticipationNum() {
        return participationNum;
    }

    public void setParticipationNum(int participationNum) {
        this.participationNum = participationNum;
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

    public String getRemindTime() {
        return remindTime == null ? "" : remindTime;
    }

    public void setRemindTime(String remindTime) {
        this.remindTime = remindTime == null ? "" : remindTime;
    }

    public String getRemindWeek() {
        return remindWeek == null ? "" : remindWeek;
    }

    public void setRemindWeek(String remindWeek) {
        this.remindWeek = remindWeek == null ? "" : remindWeek;
    }

    public String getTimeCycle() {
        return timeCycle == null ? "" : timeCycle;
    }

    public void setTimeCycle(String timeCycle) {
        this.timeCycle = timeCycle == null ? "" : timeCycle;
    }

    /**
     * Returns the stored list itself, so changes made through the result show up in this bean;
     * null if never set.
     */
    public List<PersonalOkrUsers> getPersonalOkrUsers() {
        return personalOkrUsers;
    }

    public void setPersonalOkrUsers(List<PersonalOkrUsers> personalOkrUsers) {
        this.personalOkrUsers = personalOkrUsers;
    }

    public List<DeptOkrDepts> getDeptOkrDepts() {
        return deptOkrDepts;
    }

    public void setDeptOkrDepts(List<DeptOkrDepts> deptOkrDepts) {
        this.deptOkrDepts = deptOkrDepts;
    }

    /**
     * Per-user entry for personalOkrUsers; it has the same fields as CompanyOkrUsers but is a
     * distinct type, so a List<CompanyOkrUsers> cannot be passed where a List<PersonalOkrUsers> is
     * expected.
     */
    public static class PersonalOkrUsers {

        private String userHeadUrl;
        private long userId;
        private String userName;

        public String getUserHeadUrl() {
            // Returns an empty string both after setUserHeadUrl(null) and when the field was never
            // set.
            return userHeadUrl == null ? "" : userHeadUrl;
        }

        public void setUserHeadUrl(String userHeadUrl) {
            this.userHeadUrl = userHeadUrl == null ? "" : userHeadUrl;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName == null ? "" : userName;
        }

        public void setUserName(String userName) {
            this.userName = userName == null ? "" : userName;
        }
    }

    /**
     * Per-department entry for deptOkrDepts: deptId reads as 0 until set, and deptName reads as an
     * empty string when absent.
     */
    public static class DeptOkrDepts {

        private long deptId;
        private String deptName;

        public long getDeptId() {
            return deptId;
        }

        public void setDeptId(long deptId) {
            this.deptId = deptId;
        }

        public String getDeptName() {
            return deptName == null ? "" : deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName == null ? "" : deptName;
        }
    }

    /**
     * Per-user entry for companyOkrUsers; userId reads as 0 until set.
     */
    public static class CompanyOkrUsers {

        private String userHeadUrl;
        private long userId;
        private String userName;

        public String getUserHeadUrl() {
            return userHeadUrl == null ? "" : userHeadUrl;
        }

        public void setUserHeadUrl(String userHeadUrl) {
            this.userHeadUrl = userHeadUrl == null ? "" : userHeadUrl;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName == null ? "" : userName;
        }

        public void setUserName(String userName) {
            // Null becomes an empty string here, so once this setter has run, userName is never
            // null.
            this.userName = userName == null ? "" : userName;
        }
    }
}
