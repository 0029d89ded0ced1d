/*
 * Holds one team's organization view: the master department, the team's identity and status, the
 * member count, two display flags, the organization tree and the correlated teams. TreeBean splits
 * the tree into child organizations and members, and both are lists of QueryTeamOrgEmpTreeResult.
 * There are only getters, so values come from whatever fills the fields directly.
 */
package com.brarerix.common.model.result;

import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;

import java.util.List;

/**
 * 获取关联团队组织(单个团队)
 */
public class OrganizationChartToSingleTeam {

    private String departmentNameMaster;        // 部门名称
    /**
     * departmentIdMaster and teamId are boxed Longs and may be null, so unboxing them without a
     * check can throw NullPointerException.
     */
    private Long departmentIdMaster;            // 部门ID
    private Long teamId;                        // 团队id
    private String teamName;                    // 团队名称
    private String teamLogo;                    // 团队头像
    private int teamAuthenticationStatus;       // 团队状态（0=未认证，1=已认证，2=待审核，3=被拒绝审核后认证，4=待邀请）
    private int teamMemberNum;                  // 成员数量
    /**
     * Both booleans default to false, the hidden state, when absent.
     */
    private boolean isManagementBtn;             // 判断是否显示管理按钮（true：显示，false：隐藏）
    private boolean isViewOrgTree;                  // 判断是否展开组织树（true：显示，false：隐藏）

    /**
     * Null when no tree was supplied, so callers must check it before reading its lists.
     */
    private TreeBean tree;                              // 组织树
    private List<CorrelationTeamsBean> correlationTeams; // 关联团队列表

    public String getDepartmentNameMaster() {
        return departmentNameMaster;
    }

    public Long getDepartmentIdMaster() {
        return departmentIdMaster;
    }

    public Long getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public int getTeamAuthenticationStatus() {
        return teamAuthenticationStatus;
    }

    public int getTeamMemberNum() {
        return teamMemberNum;
    }

    public boolean isManagementBtn() {
        return isManagementBtn;
    }

    public boolean isViewOrgTree() {
        return isViewOrgTree;
    }

    public TreeBean getTree() {
        return tree;
    }

    public List<CorrelationTeamsBean> getCorrelationTeams() {
        return correlationTeams;
    }

    /**
     * Both lists may be null; nothing in this class creates or fills them.
     */
    public static class TreeBean {
        // 子级组织
        private List<QueryTeamOrgEmpTreeResult> childrenOrganizations;
        // 成员列表
        private List<QueryTeamOrgEmpTreeResult> members;

        public List<QueryTeamOrgEmpTreeResult> getChildrenOrganizations() {
            return childrenOrganizations;
        }

        public List<QueryTeamOrgEmpTreeResult> getMembers() {
            return members;
        }
    }
}
