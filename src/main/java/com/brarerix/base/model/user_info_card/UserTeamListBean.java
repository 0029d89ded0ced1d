/*
 * One team membership of a user, as held in UserInfoCardBean's team list: team id and name, the
 * store's id and name, and the job title, all read-only strings.
 */
package com.brarerix.base.model.user_info_card;

import java.io.Serializable;

public class UserTeamListBean implements Serializable{
    /// 团队id
    private String teamId;

    /// 团队名称
    private String teamName;

    /// 门店id
    private String masterDeptIid;

    /// 门店name
    private String masterDeptName;

    /// 岗位名称
    private String employeeJob;

    public String getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    /**
     * Field names are part of the default Java serialized form, so renaming masterDeptIid breaks
     * reading instances serialized before the rename.
     */
    public String getMasterDeptIid() {
        return masterDeptIid;
    }

    public String getMasterDeptName() {
        return masterDeptName;
    }

    public String getEmployeeJob() {
        return employeeJob;
    }
}
