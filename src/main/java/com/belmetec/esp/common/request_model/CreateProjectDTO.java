/*
 * Holds the fields of a project to create: owning team, name, bound company, level, description,
 * area, coordinates, total investment and a contact list. The id is the only field with a getter
 * as well as a setter, so it is the only value callers can read back.
 */
package com.belmetec.esp.common.request_model;

import java.util.List;

public class CreateProjectDTO {

    private Long createTeamId;

    private String projectName;

    private Long bindCompanyId;

    private Integer projectLevel;

    private String projectDesc;
    /**
     * 范围平方米
     */
    private Integer projectArea;

    /**
     * 经纬度
     */
    private String lat;

    /**
     * lng pairs with lat, and both coordinates are Strings, not numbers.
     */
    private String lng;
    /**
     * 项目预计总投资 单位：/万
     */
    private String totalInvestment;

    private String id;

    private List<ProjectContactPersonBean> contactList;

    /**
     * The only readable field here; every other field has a setter alone.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCreateTeamId(Long createTeamId) {
        this.createTeamId = createTeamId;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setBindCompanyId(Long bindCompanyId) {
        this.bindCompanyId = bindCompanyId;
    }

    public void setProjectLevel(Integer projectLevel) {
        this.projectLevel = projectLevel;
    }

    public void setProjectDesc(String projectDesc) {
        this.projectDesc = projectDesc;
    }

    /**
     * Area is a whole number of square metres, and it may stay null since the type is Integer.
     */
    public void setProjectArea(Integer projectArea) {
        this.projectArea = projectArea;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setTotalInvestment(String totalInvestment) {
        this.totalInvestment = totalInvestment;
    }

    public void setContactList(List<ProjectContactPersonBean> contactList) {
        this.contactList = contactList;
    }
}
