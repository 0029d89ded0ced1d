/*
 * Serializable project record with twelve getter-only strings (names, level, description, bound
 * company, area, creator team and time) plus one settable checked flag.
 */
package com.belmetec.esp.blow_whistle.model;

import java.io.Serializable;

public class ProjectBean implements Serializable {

    private String id;
    private String projectName;
    private String projectLevelName;
    /**
     * projectLevel and projectLevelName, like projectArea and projectAreaName, keep a value beside
     * its name; nothing here derives one from the other.
     */
    private String projectLevel;
    private String projectDesc;
    private String baoKaoNames;
    private String bindCompanyId;
    private String bindCompanyName;
    private String projectArea;
    private String projectAreaName;
    private String createTeamId;
    private String createTime;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * Declared after its accessors; defaults to false and, as a non-transient field of a
     * Serializable object, is serialized along with the data.
     */
    private boolean isChecked;

    public String getId() {
        return id;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getProjectLevel() {
        return projectLevel;
    }

    public String getProjectLevelName() {
        return projectLevelName;
    }

    public String getProjectDesc() {
        return projectDesc;
    }

    public String getBaoKaoNames() {
        return baoKaoNames;
    }

    public String getBindCompanyId() {
        return bindCompanyId;
    }

    public String getBindCompanyName() {
        return bindCompanyName;
    }

    public String getProjectArea() {
        return projectArea;
    }

    public String getProjectAreaName() {
        return projectAreaName;
    }

    public String getCreateTeamId() {
        return createTeamId;
    }

    public String getCreateTime() {
        return createTime;
    }
}
