/*
 * Serializable result that gathers what is known about a user: account details, current team, the
 * user's standing in that team, cached employee info and the list of teams the user belongs to,
 * plus two flags. Most data is read-only. Only the team list and the edit-service-specialist flag
 * can be replaced from outside, and the legal-officer flag inside TeamUserInfo can also change.
 * The nested static classes each carry one slice of this data and are Serializable too, so the
 * whole graph serializes together.
 */
package com.brarerix.base.model;

import java.io.Serializable;
import java.util.List;

public class UserInfoResult implements Serializable {
    /**
     * userInfo 用户信息
     * teamInfo 团队信息
     * cacheEmpInfoVO 员工信息
     * cacheUserTeamsInfoVOS 用户所在团队列表
     * isManyTeams true：用户有多个团队 false：用户只有一个团队
     */
    private static final long serialVersionUID = 8137403252329697250L;
    private UserInfoVOBean userInfo;
    private TeamInfoBean teamInfo;
    private TeamUserInfo teamUserInfo;
    private CacheEmpInfoVOBean cacheEmpInfoVO;
    private List<CacheUserTeamsInfoVOSBean> cacheUserTeamsInfoVOS;
    /**
     * Stored rather than computed from the list size, so replacing cacheUserTeamsInfoVOS does not
     * update it.
     */
    private boolean isManyTeams;
    /**
     * The only top-level flag with a setter. It defaults to false.
     */
    private boolean isEditServiceSpecialist;


    public CacheEmpInfoVOBean getCacheEmpInfoVO() {
        return cacheEmpInfoVO;
    }

    public List<CacheUserTeamsInfoVOSBean> getCacheUserTeamsInfoVOS() {
        return cacheUserTeamsInfoVOS;
    }

    /**
     * Stores the given list reference as is, and isManyTeams is left untouched.
     */
    public void setCacheUserTeamsInfoVOS(List<CacheUserTeamsInfoVOSBean> cacheUserTeamsInfoVOS) {
        this.cacheUserTeamsInfoVOS = cacheUserTeamsInfoVOS;
    }

    public UserInfoVOBean getUserInfo() {
        return userInfo;
    }

    public TeamInfoBean getTeamInfo() {
        return teamInfo;
    }

    public TeamUserInfo getTeamUserInfo() {
        return teamUserInfo;
    }


    public boolean isManyTeams() {
        return isManyTeams;
    }

    public boolean isEditServiceSpecialist() {
        return isEditServiceSpecialist;
    }

    public void setEditServiceSpecialist(boolean editServiceSpecialist) {
        isEditServiceSpecialist = editServiceSpecialist;
    }


    /**
     * The user's standing in the current team: main department id and name, job, and the
     * legal-officer flag. Only that flag can change after creation. No serialVersionUID is
     * declared, so one is computed from the class shape.
     */
    public static class TeamUserInfo implements Serializable {
        private String masterDeptId;
        private String masterDeptName;
        private String employeeJob;
        private boolean isLawManager; //是否是法务官


        public String getMasterDeptId() {
            return masterDeptId;
        }

        public String getMasterDeptName() {
            return masterDeptName;
        }

        public String getEmployeeJob() {
            return employeeJob;
        }

        public boolean isLawManager() {
            return isLawManager;
        }

        public void setLawManager(boolean lawManager) {
            isLawManager = lawManager;
        }
    }


    /**
     * Cached employee view: team type as an int, main department id and name, job and employee
     * number. It is read-only and declares no serialVersionUID, so its serialized form depends on
     * the computed default.
     */
    public static class CacheEmpInfoVOBean implements Serializable {
        private int teamType;
        private String departmentIdMaster;
        private String departmentMasterName;
        private String employeeJob;
        private String employeeNo;


        public int getTeamType() {
            return teamType;
        }

        public String getDepartmentIdMaster() {
            return departmentIdMaster;
        }

        public String getDepartmentMasterName() {
            return departmentMasterName;
        }

        public String getEmployeeJob() {
            return employeeJob;
        }

        public String getEmployeeNo() {
            return employeeNo;
        }
    }


    /**
     * One team in the user's team list. Unlike the other nested classes, every field here has a
     * setter, so entries can be built or edited in place, for example to update the pending count
     * or mark one as chosen.
     */
    public static class CacheUserTeamsInfoVOSBean implements Serializable {
        private static final long serialVersionUID = -688111502858100989L;
        /**
         * Primitive long, so it reads as 0 until set, never null.
         */
        private long teamId;
        private String teamName;
        private String teamLogo;
        private String firmId;
        private int teamAuthenticationStatus;
        private int teamType;
        //未审批的数量
        private int backlogNum;
        /**
         * Local selection state kept next to the team data. It starts false and is not transient,
         * so it is carried along when an entry is serialized.
         */
        private boolean isChecked = false;

        public int getBacklogNum() {
            return backlogNum;
        }

        public void setBacklogNum(int backlogNum) {
            this.backlogNum = backlogNum;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public long getTeamId() {
            return teamId;
        }

        public void setTeamId(long teamId) {
            this.teamId = teamId;
        }

        public String getTeamName() {
            return teamName;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }

        public String getTeamLogo() {
            return teamLogo;
        }

        public void setTeamLogo(String teamLogo) {
            this.teamLogo = teamLogo;
        }

        public String getFirmId() {
            return firmId;
        }

        public void setFirmId(String firmId) {
            this.firmId = firmId;
        }

        public int getTeamAuthenticationStatus() {
            return teamAuthenticationStatus;
        }

        public void setTeamAuthenticationStatus(int teamAuthenticationStatus) {
            this.teamAuthenticationStatus = teamAuthenticationStatus;
        }

        public int getTeamType() {
            return teamType;
        }

        public void setTeamType(int teamType) {
            this.teamType = teamType;
        }
    }

    /**
     * Account details: id, name, avatar URL, gender, email, phone prefix and number, current team
     * id and name, a rongCloudToken string, main department and a password-change count. Every
     * field except changePwdCount has a setter.
     */
    public static class UserInfoVOBean implements Serializable {
        private static final long serialVersionUID = -2474786353084365887L;
        private long id;//用户id
        private String userName;//用户名称
        private String userHeadUrl;//用户头像
        /**
         * Boxed, so it is null until set. Unboxing it without a check throws NullPointerException.
         */
        private Integer userGender; // 性别
        private String userEmail;
        private String phonePrefix; // 区号
        private String userPhone;
        /**
         * Held apart from the outer teamInfo, and nothing here keeps the two in step.
         */
        private long teamId;
        private String teamName;
        private String rongCloudToken;
        private String departmentIdMaster;
        /**
         * Has no setter, so this class never changes its value; it only reads whatever value the
         * object was populated with.
         */
        private int changePwdCount;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserHeadUrl() {
            return userHeadUrl;
        }

        public void setUserHeadUrl(String userHeadUrl) {
            this.userHeadUrl = userHeadUrl;
        }

        public Integer getUserGender() {
            return userGender;
        }

        public void setUserGender(Integer userGender) {
            this.userGender = userGender;
        }

        public String getUserEmail() {
            return userEmail;
        }

        public void setUserEmail(String userEmail) {
            this.userEmail = userEmail;
        }

        public String getPhonePrefix() {
            return phonePrefix;
        }

        public void setPhonePrefix(String phonePrefix) {
            this.phonePrefix = phonePrefix;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        public long getTeamId() {
            return teamId;
        }

        public void setTeamId(long teamId) {
            this.teamId = teamId;
        }

        public String getTeamName() {
            return teamName;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }

        public String getRongCloudToken() {
            return rongCloudToken;
        }

        public void setRongCloudToken(String rongCloudToken) {
            this.rongCloudToken = rongCloudToken;
        }

        public String getDepartmentIdMaster() {
            return departmentIdMaster;
        }

        public void setDepartmentIdMaster(String departmentIdMaster) {
            this.departmentIdMaster = departmentIdMaster;
        }

        public int getChangePwdCount() {
            return changePwdCount;
        }
    }
}
