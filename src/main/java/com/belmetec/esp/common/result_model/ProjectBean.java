/*
 * Read-only holder of one project's data: its id and name, the bound company's id and name, and
 * its level, area, description and total investment. Level and area each come as a code paired
 * with a display name. Because it is Serializable, it can be put into Intent extras or a Bundle.
 */
package com.belmetec.esp.common.result_model;

import java.io.Serializable;

public class ProjectBean implements Serializable {
    private String id;
    private String projectName;
    private String bindCompanyId;
    private String bindCompanyName;
    private String baoKaoNames;
    private String projectLevel;
    private String projectLevelName;
    private String projectDesc;
    private String projectArea;
    private String projectAreaName;
    /**
     * Held as a String, not a number, so no parsing or rounding happens here.
     */
    private String totalInvestment; // 项目总投资

    public String getId() {
        return id;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getBindCompanyId() {
        return bindCompanyId;
    }

    public String getBindCompanyName() {
        return bindCompanyName;
    }

    public String getBaoKaoNames() {
        return baoKaoNames;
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

    public String getProjectArea() {
        return projectArea;
    }

    public String getProjectAreaName() {
        return projectAreaName;
    }

    public String getTotalInvestment() {
        return totalInvestment;
    }

}
