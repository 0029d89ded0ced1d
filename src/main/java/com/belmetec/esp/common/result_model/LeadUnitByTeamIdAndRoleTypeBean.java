/*
 * Describes one lead unit with id, team id and group name strings and a selection flag; it has the
 * same field layout as MatterTransferOrgBean but is a separate type.
 */
package com.belmetec.esp.common.result_model;

import java.io.Serializable;

/**
 * 按团队和角色查到的牵头单位；checked 只在选择页面中使用。
 */
public class LeadUnitByTeamIdAndRoleTypeBean implements Serializable {
    private String id;
    private String teamId;
    private String groupName;
    /**
     * Primitive, so it starts false on each new instance.
     */
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
