/*
 * Holds one team's node in an organization view that spans several teams. It carries the team's
 * identity, authentication status and member count, the master department, a flag for whether the
 * row is expanded, and the list of correlated teams shown under it. Every field has a getter and a
 * setter, so callers can fill the object or change its flags after loading.
 */
package com.brarerix.common.model.result;

import java.util.List;

/**
 * 获取关联团队组织(多个团队)
 * 备注：多个团队的标识结构目录
 */
public class OrganizationChartToMoreTeam {

    // 团队信息
    private long teamId;                                        // 团队id
    /**
     * Name and logo are plain strings and stay null until set.
     */
    private String teamName;                                    // 团队名称
    private String teamLogo;                                    // 团队头像
    /**
     * Stored as a plain int. The status codes in the comment below are not validated here, so any
     * value passes through unchanged.
     */
    private int teamAuthenticationStatus;
    // 团队认证状态（0=未认证，1=已认证，2=审核中，3=被拒绝审核后认证，
    // 4=审核没通过,5=解除读取发送,6=解除审核,7=邮箱地址不存在，9=认证待确认）
    private int teamMemberNum;     // 成员数量


    /**
     * A primitive long, so a missing department reads as 0 rather than null.
     */
    private long departmentIdMaster;                            // 部门ID
    private String departmentNameMaster;                        // 部门名称
    /**
     * Defaults to false, the collapsed state, when never set. Its getter is isManagementBtn and
     * its setter is setManagementBtn.
     */
    private boolean isManagementBtn;                             //（true=展开显示，false=不展开隐藏（默认两条））

    /**
     * Returned and replaced by reference, and may be null until set.
     */
    private List<CorrelationTeamsBean> correlationTeams;       // 关联团队列表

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

    public int getTeamAuthenticationStatus() {
        return teamAuthenticationStatus;
    }

    public void setTeamAuthenticationStatus(int teamAuthenticationStatus) {
        this.teamAuthenticationStatus = teamAuthenticationStatus;
    }

    public int getTeamMemberNum() {
        return teamMemberNum;
    }

    public void setTeamMemberNum(int teamMemberNum) {
        this.teamMemberNum = teamMemberNum;
    }

    public long getDepartmentIdMaster() {
        return departmentIdMaster;
    }

    public void setDepartmentIdMaster(long departmentIdMaster) {
        this.departmentIdMaster = departmentIdMaster;
    }

    public String getDepartmentNameMaster() {
        return departmentNameMaster;
    }

    public void setDepartmentNameMaster(String departmentNameMaster) {
        this.departmentNameMaster = departmentNameMaster;
    }

    public boolean isManagementBtn() {
        return isManagementBtn;
    }

    public void setManagementBtn(boolean managementBtn) {
        isManagementBtn = managementBtn;
    }

    public List<CorrelationTeamsBean> getCorrelationTeams() {
        return correlationTeams;
    }

    public void setCorrelationTeams(List<CorrelationTeamsBean> correlationTeams) {
        this.correlationTeams = correlationTeams;
    }
}
