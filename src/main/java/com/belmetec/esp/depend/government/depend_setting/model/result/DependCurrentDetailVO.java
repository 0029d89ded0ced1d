/*
 * Details of one current pairing: its start and end dates and remark, plus three lists of company,
 * project and user entries. The nested CompanyInfo, ProjectInfo and UserInfo types are also used
 * by DependCurrentListVO rows, so changing one of them changes both the detail model and the list
 * model.
 */
package com.belmetec.esp.depend.government.depend_setting.model.result;

import java.io.Serializable;
import java.util.List;

/**
 * 当前包联详情：时间段、备注、企业、项目与干部。
 */
public class DependCurrentDetailVO implements Serializable {
    /**
     * Both dates are kept as text with no format check here.
     */
    private String startDate;
    private String endDate;
    private String remark;
    /**
     * Each of the three lists is null until set, so readers must treat null and empty alike.
     */
    private List<CompanyInfo> companyInfoList;
    private List<ProjectInfo> projectInfoList;
    private List<UserInfo> userInfoList;

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<CompanyInfo> getCompanyInfoList() {
        return companyInfoList;
    }

    public void setCompanyInfoList(List<CompanyInfo> companyInfoList) {
        this.companyInfoList = companyInfoList;
    }

    public List<ProjectInfo> getProjectInfoList() {
        return projectInfoList;
    }

    public void setProjectInfoList(List<ProjectInfo> projectInfoList) {
        this.projectInfoList = projectInfoList;
    }

    public List<UserInfo> getUserInfoList() {
        return userInfoList;
    }

    public void setUserInfoList(List<UserInfo> userInfoList) {
        this.userInfoList = userInfoList;
    }

    /**
     * Holds a company's id together with its teamName.
     */
    public static class CompanyInfo implements Serializable {
        private String id;
        private String teamName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTeamName() {
            return teamName;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }
    }

    /**
     * Project entries carry only a name, no id.
     */
    public static class ProjectInfo implements Serializable {
        private String projectName;

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }
    }

    /**
     * Pairs a userId with a userName.
     */
    public static class UserInfo implements Serializable {
        private String userId;
        private String userName;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
