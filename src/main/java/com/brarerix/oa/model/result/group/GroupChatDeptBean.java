/*
 * A department that can be picked when starting a group chat: id, name, parent department name and
 * team name, plus a local checked flag for the picker.
 */
package com.brarerix.oa.model.result.group;

import java.io.Serializable;

/**
 * 发起群聊时可选的部门
 */
public class GroupChatDeptBean implements Serializable {
    private String id;
    private String name;
    /**
     * 上级部门名称
     */
    private String pName;
    private String teamName;
    /**
     * 本地选中状态
     */
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The getter and setter for pName keep the lowercase p after get and set, as getpName.
     */
    public String getpName() {
        return pName;
    }

    public void setpName(String pName) {
        this.pName = pName;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    /**
     * Starts false. The selection screen toggles it, and the server does not send it.
     */
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
