/*
 * Holds the project detail returned by the server, with fields named after the JSON keys so that
 * Gson can fill them by name. The activity reads the flags to choose what to show: isAssociate
 * decides the manage entry and isServiceCommissioner decides the add button. The name, company,
 * area, level, investment, time, baoKaoNames, description and contactList values fill the
 * basic-info tab. It implements Serializable, and objectFromData parses one instance from a JSON
 * string.
 */
package com.belmetec.esp.common.related_project.project_detail;

import com.belmetec.esp.common.request_model.ProjectContactPersonBean;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class ProjectDetailVO implements Serializable {

    /**
     * isHaveAuth : true
     * isServiceCommissioner : true
     * isAssociate : 1
     * baoKaoNames : String
     * bindCompanyId : String
     * bindCompanyName : String
     * createTeamId : String
     * createTime : String
     * id : String
     * projectArea : String
     * projectAreaName : String
     * lat : String
     * lng : String
     * projectDesc : String
     * projectLevel : String
     * projectLevelName : String
     * projectName : String
     * totalInvestment : String
     * projectContactsName : String
     * projectContactsPhone : String
     * contactList : [{"projectContactsName":"String","projectContactsPhone":"String"}]
     */

    private boolean isHaveAuth;
    /**
     * When true, the detail screen shows its add button.
     */
    private boolean isServiceCommissioner;
    /**
     * An int rather than a boolean; the detail screen shows the manage entry only when it is 1.
     */
    private int isAssociate;
    /**
     * Shown as-is in the services field of the basic-info tab.
     */
    private String baoKaoNames;
    /**
     * Sent as the company id when opening the company detail and as the team id when creating.
     */
    private String bindCompanyId;
    private String bindCompanyName;
    private String createTeamId;
    /**
     * Kept as a string and shown unformatted.
     */
    private String createTime;
    private String id;
    private String projectArea;
    private String projectAreaName;
    private String lat;
    private String lng;
    private String projectDesc;
    private String projectLevel;
    private String projectLevelName;
    private String projectName;
    /**
     * Kept as text, not a number, and shown without formatting.
     */
    private String totalInvestment;
    private String projectContactsName;
    private String projectContactsPhone;
    /**
     * Becomes the contact adapter's data in one piece, replacing any earlier list.
     */
    private List<ProjectContactPersonBean> contactList;

    /**
     * Builds a new Gson each call; a JSON string whose keys do not match field names leaves those
     * fields at their defaults.
     */
    public static ProjectDetailVO objectFromData(String str) {

        return new Gson().fromJson(str, ProjectDetailVO.class);
    }


    public boolean isHaveAuth() {
        return isHaveAuth;
    }

    public boolean isServiceCommissioner() {
        return isServiceCommissioner;
    }

    public int getIsAssociate() {
        return isAssociate;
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

    public String getCreateTeamId() {
        return createTeamId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public String getProjectArea() {
        return projectArea;
    }

    public String getProjectAreaName() {
        return projectAreaName;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getProjectDesc() {
        return projectDesc;
    }

    public String getProjectLevel() {
        return projectLevel;
    }

    public String getProjectLevelName() {
        return projectLevelName;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getTotalInvestment() {
        return totalInvestment;
    }

    public String getProjectContactsName() {
        return projectContactsName;
    }

    public String getProjectContactsPhone() {
        return projectContactsPhone;
    }

    public List<ProjectContactPersonBean> getContactList() {
        return contactList;
    }
}
