/*
 * Holds one role a user has in a matter as three id and name pairs: group, organization and role.
 * It is Serializable, which lets instances go into Android intent extras or bundles. There are
 * getters but no setters.
 */
package com.belmetec.esp.blow_whistle.model.result;

import java.io.Serializable;

/**
 * @描述 查询用户在事项中的角色信息类
 */
public class UserItemRoleBean implements Serializable{

    private String groupId;
    private String groupName;
    private String orgId;
    private String orgName;
    private String roleId;
    private String roleName;

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

}
