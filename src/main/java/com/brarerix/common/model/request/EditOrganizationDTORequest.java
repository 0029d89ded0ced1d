/*
 * Setter-only request for editing a department: id, name, parent id, type, team, leader ids and
 * consignee ids. The createImGroup flag has no setter, and no member assigns it, so it stays
 * false.
 */
package com.brarerix.common.model.request;

import java.io.Serializable;
import java.util.List;

/**
 * 编辑部门
 */
public class EditOrganizationDTORequest implements Serializable {
    /**
     * 部门id
     */
    private String id;
    /**
     * 部门名称
     */
    private String deptName;
    /**
     * 父部门id
     */
    private String pid;

    /**
     * deptType is a free String, with no range check here.
     */
    private String deptType;

    private String teamId;


    /**
     * 部门主管id
     */
    private List<Long> leaderList;

    /**
     * 部门收货人id
     */
    private List<Long> consigneeList;
    /**
     * 是否是创建im群组
     */
    private boolean createImGroup;

    public void setId(String id) {
        this.id = id;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setDeptType(String deptType) {
        this.deptType = deptType;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    /**
     * Stores the list reference as given, so later changes to the caller's list show up in this
     * request.
     */
    public void setLeaderList(List<Long> leaderList) {
        this.leaderList = leaderList;
    }

    public void setConsigneeList(List<Long> consigneeList) {
        this.consigneeList = consigneeList;
    }

}
