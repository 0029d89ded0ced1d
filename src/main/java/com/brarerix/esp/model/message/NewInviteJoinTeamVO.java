/*
 * Holds the data for one request to join a team, whether an invitation or an application, as a
 * mutable bean. Each private field has a public getter and setter that read or write it directly,
 * with no validation or conversion. The team is carried as a nested TeamInfoBean, reached through
 * getTeamInfo and setTeamInfo. Nothing is computed. Every value is whatever a caller last set, or
 * the Java default if it was never set.
 */
package com.brarerix.esp.model.message;

/**
 * No constructor is declared, so Java supplies a public no-argument one. It leaves every String
 * and Object field null and every int field 0, and callers fill the object through the setters
 * afterwards.
 */
public class NewInviteJoinTeamVO {

    /**
     * Fields are declared in two groups, this one and a second after the accessors. Java allows
     * members in any order, so the split has no effect on behaviour. A new field may go in either
     * group as long as it gets its own getter and setter.
     */
    private String employeeJob;
    private String employeeNo;
    private String employeeOfficeLocation;
    private String employeeEntryTime;
    private String employeeDescribe;
    /**
     * Typed Object, so it can hold a list, an array, a string or null. The setter accepts
     * anything, so readers must check the runtime type before casting.
     */
    private Object subDeptIdList;
    /**
     * Also typed Object with no limit on what is stored, so a reason may be any type or null.
     */
    private Object reason;
    /**
     * This record's identifier is kept as a String, so no numeric range applies. It is separate
     * from userId and from TeamInfoBean.id, and setting one never changes the others.
     */
    private String id;
    private String userName;
    private String userId;
    private String userPhone;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    /**
     * This getter reads userHeadUrl, which is declared in the second field group further down.
     * Methods may use fields declared later in the class.
     */
    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public void setUserHeadUrl(String userHeadUrl) {
        this.userHeadUrl = userHeadUrl;
    }

    /**
     * Returns a primitive int, so a gender that was never set reads as 0, the same as an explicit
     * 0. The getter alone cannot tell the two apart.
     */
    public int getUserGender() {
        return userGender;
    }

    public void setUserGender(int userGender) {
        this.userGender = userGender;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getApplyDepartment() {
        return applyDepartment;
    }

    public void setApplyDepartment(String applyDepartment) {
        this.applyDepartment = applyDepartment;
    }

    public String getApplyDescribe() {
        return applyDescribe;
    }

    public void setApplyDescribe(String applyDescribe) {
        this.applyDescribe = applyDescribe;
    }

    /**
     * Like userGender, this is a primitive int and never null. An unset join type reads as 0.
     */
    public int getJoinType() {
        return joinType;
    }

    public void setJoinType(int joinType) {
        this.joinType = joinType;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    /**
     * A primitive int as well, so a join result that was never set reads as 0. Nothing here
     * defines what each number means.
     */
    public int getJoinResult() {
        return joinResult;
    }

    public void setJoinResult(int joinResult) {
        this.joinResult = joinResult;
    }

    public String getApproveName() {
        return approveName;
    }

    public void setApproveName(String approveName) {
        this.approveName = approveName;
    }

    public String getApproveId() {
        return approveId;
    }

    public void setApproveId(String approveId) {
        this.approveId = approveId;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    /**
     * Returns the stored nested bean itself, not a copy, so changes made through the returned
     * object show up in this one. It is null until setTeamInfo is called.
     */
    public TeamInfoBean getTeamInfo() {
        return teamInfo;
    }

    /**
     * Stores the given reference as is. Passing null clears the nested team data, and later
     * getTeamInfo calls return null.
     */
    public void setTeamInfo(TeamInfoBean teamInfo) {
        this.teamInfo = teamInfo;
    }

    public String getMasterDeptId() {
        return masterDeptId;
    }

    public void setMasterDeptId(String masterDeptId) {
        this.masterDeptId = masterDeptId;
    }

    /**
     * Typed Object like subDeptIdList, so despite the name it may hold an array, a list or
     * anything else. Callers must check the type before casting.
     */
    public Object getDepartmentIdArray() {
        return departmentIdArray;
    }

    public void setDepartmentIdArray(Object departmentIdArray) {
        this.departmentIdArray = departmentIdArray;
    }

    public String getEmployeeJob() {
        return employeeJob;
    }

    public void setEmployeeJob(String employeeJob) {
        this.employeeJob = employeeJob;
    }

    public String getEmployeeNo() {
        return employeeNo;
    }

    public void setEmployeeNo(String employeeNo) {
        this.employeeNo = employeeNo;
    }

    public String getEmployeeOfficeLocation() {
        return employeeOfficeLocation;
    }

    public void setEmployeeOfficeLocation(String employeeOfficeLocation) {
        this.employeeOfficeLocation = employeeOfficeLocation;
    }

    public String getEmployeeEntryTime() {
        return employeeEntryTime;
    }

    public void setEmployeeEntryTime(String employeeEntryTime) {
        this.employeeEntryTime = employeeEntryTime;
    }

    public String getEmployeeDescribe() {
        return employeeDescribe;
    }

    public void setEmployeeDescribe(String employeeDescribe) {
        this.employeeDescribe = employeeDescribe;
    }

    /**
     * Returns whatever object was stored, possibly null. There is no conversion to a list here.
     */
    public Object getSubDeptIdList() {
        return subDeptIdList;
    }

    public void setSubDeptIdList(Object subDeptIdList) {
        this.subDeptIdList = subDeptIdList;
    }

    public Object getReason() {
        return reason;
    }

    public void setReason(Object reason) {
        this.reason = reason;
    }

    /**
     * The audit fields createBy, createTime, updateBy and updateTime exist both here and in
     * TeamInfoBean. They are independent, so setting one object's values never touches the
     * other's.
     */
    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    /**
     * Times are kept as plain Strings, so no format is parsed or checked here. Comparing or
     * sorting them needs conversion by the caller.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Second group of fields, read and written by the accessors above. Like the first group, they
     * start as null or 0.
     */
    private String userHeadUrl;
    private int userGender;
    private String userEmail;
    private String applyDepartment;
    private String applyDescribe;
    private int joinType;
    private String createName;
    private int joinResult;
    private String approveName;
    private String approveId;
    private String teamId;
    /**
     * The only field whose type is declared in this file. It is null until setTeamInfo is called.
     */
    private TeamInfoBean teamInfo;
    private String masterDeptId;
    private Object departmentIdArray;
    private String createBy;
    private String createTime;
    private String updateBy;
    private String updateTime;

    /**
     * Declared static, so it can be created on its own without an enclosing NewInviteJoinTeamVO
     * instance. Like the outer class, it has only the implicit no-argument constructor, and its
     * fields start as null or 0.
     */
    public static class TeamInfoBean {

        private String id;
        private String masterAdminUserId;
        private String teamName;
        /**
         * Typed Object rather than a number, so the count may be held as any type or null. Callers
         * must check the type before treating it as a number.
         */
        private Object userCount;
        private int teamType;
        private String teamLogo;
        private int teamIndustry;
        private String teamIndustryName;
        private int teamScale;
        /**
         * Pairs with the int teamScale, but is typed Object. Nothing here keeps the scale number
         * and this name in step.
         */
        private Object teamScaleName;
        private String teamComboId;
        private int teamStatus;
        private int teamAuthenticationStatus;
        /**
         * The four area ids are ints that default to 0, and the four area names are Strings that
         * default to null. Nothing ties an id to its name, so setting one does not update the
         * other.
         */
        private int areaProvinceId;
        private int areaCityId;
        private int areaCountryId;
        private int areaTownId;
        private String areaProvinceName;
        private String areaCityName;
        private String areaCountryName;
        private String areaTownName;
        /**
         * teamAddress and areaAddress are separate Strings, and neither is built from the area
         * names above.
         */
        private String teamAddress;
        private String areaAddress;
        /**
         * The team's own audit fields are independent of the outer class's fields with the same
         * names.
         */
        private String createBy;
        private String createTime;
        private String updateBy;
        private String updateTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMasterAdminUserId() {
            return masterAdminUserId;
        }

        public void setMasterAdminUserId(String masterAdminUserId) {
            this.masterAdminUserId = masterAdminUserId;
        }

        public String getTeamName() {
            return teamName;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }

        /**
         * Returns the stored Object unchanged, so a caller expecting a number must check its type
         * first.
         */
        public Object getUserCount() {
            return userCount;
        }

        public void setUserCount(Object userCount) {
            this.userCount = userCount;
        }

        public int getTeamType() {
            return teamType;
        }

        public void setTeamType(int teamType) {
            this.teamType = teamType;
        }

        public String getTeamLogo() {
            return teamLogo;
        }

        public void setTeamLogo(String teamLogo) {
            this.teamLogo = teamLogo;
        }

        public int getTeamIndustry() {
            return teamIndustry;
        }

        public void setTeamIndustry(int teamIndustry) {
            this.teamIndustry = teamIndustry;
        }

        public String getTeamIndustryName() {
            return teamIndustryName;
        }

        public void setTeamIndustryName(String teamIndustryName) {
            this.teamIndustryName = teamIndustryName;
        }

        public int getTeamScale() {
            return teamScale;
        }

        public void setTeamScale(int teamScale) {
            this.teamScale = teamScale;
        }

        public Object getTeamScaleName() {
            return teamScaleName;
        }

        public void setTeamScaleName(Object teamScaleName) {
            this.teamScaleName = teamScaleName;
        }

        public String getTeamComboId() {
            return teamComboId;
        }

        public void setTeamComboId(String teamComboId) {
            this.teamComboId = teamComboId;
        }

        public int getTeamStatus() {
            return teamStatus;
        }

        public void setTeamStatus(int teamStatus) {
            this.teamStatus = teamStatus;
        }

        public int getTeamAuthenticationStatus() {
            return teamAuthenticationStatus;
        }

        public void setTeamAuthenticationStatus(int teamAuthenticationStatus) {
            this.teamAuthenticationStatus = teamAuthenticationStatus;
        }

        public int getAreaProvinceId() {
            return areaProvinceId;
        }

        public void setAreaProvinceId(int areaProvinceId) {
            this.areaProvinceId = areaProvinceId;
        }

        public int getAreaCityId() {
            return areaCityId;
        }

        public void setAreaCityId(int areaCityId) {
            this.areaCityId = areaCityId;
        }

        public int getAreaCountryId() {
            return areaCountryId;
        }

        public void setAreaCountryId(int areaCountryId) {
            this.areaCountryId = areaCountryId;
        }

        public int getAreaTownId() {
            return areaTownId;
        }

        public void setAreaTownId(int areaTownId) {
            this.areaTownId = areaTownId;
        }

        public String getAreaProvinceName() {
            return areaProvinceName;
        }

        public void setAreaProvinceName(String areaProvinceName) {
            this.areaProvinceName = areaProvinceName;
        }

        public String getAreaCityName() {
            return areaCityName;
        }

        public void setAreaCityName(String areaCityName) {
            this.areaCityName = areaCityName;
        }

        public String getAreaCountryName() {
            return areaCountryName;
        }

        public void setAreaCountryName(String areaCountryName) {
            this.areaCountryName = areaCountryName;
        }

        public String getAreaTownName() {
            return areaTownName;
        }

        public void setAreaTownName(String areaTownName) {
            this.areaTownName = areaTownName;
        }

        public String getTeamAddress() {
            return teamAddress;
        }

        public void setTeamAddress(String teamAddress) {
            this.teamAddress = teamAddress;
        }

        public String getAreaAddress() {
            return areaAddress;
        }

        public void setAreaAddress(String areaAddress) {
            this.areaAddress = areaAddress;
        }

        public String getCreateBy() {
            return createBy;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateBy() {
            return updateBy;
        }

        public void setUpdateBy(String updateBy) {
            this.updateBy = updateBy;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }
}
