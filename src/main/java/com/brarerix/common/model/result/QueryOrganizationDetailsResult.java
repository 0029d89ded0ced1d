/*
 * Describes one node of an organization structure for Java serialization. It holds the node's own
 * id and its parent's id, its name, its leaders and persons in charge as ids and names, an
 * ordering value and the team id. It also carries group chat fields and id and name lists. Most
 * fields have plain getters and setters, while organizationConsignees and
 * organizationConsigneesName have getters only in this class. The list getters return the stored
 * list itself, so editing a returned list edits this instance.
 */
package com.brarerix.common.model.result;

import java.io.Serializable;
import java.util.List;

public class QueryOrganizationDetailsResult implements Serializable {

    /**
     * Pins the serialization stream identity; altering it makes previously written instances fail
     * to deserialize.
     */
    private static final long serialVersionUID = 8972952797595002733L;

    //组织架构id
    private Long organizationId;

    //上级组织架构id
    private Long organizationPid;

    //组织名称
    private String organizationName;

    /**
     * Boxed Integer, so it reads as null when not set.
     */
    private Integer organizationLeave;

    //领导成员姓名
    private String organizationLeadersName;

    /**
     * Primitive double, so an unset value reads as 0.0 rather than null.
     */
    private double organizationSeq;

    /**
     * 团队ID
     */
    private Long teamId;

    public Long getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
    }

    public Long getOrganizationPid() {
        return organizationPid;
    }

    public void setOrganizationPid(Long organizationPid) {
        this.organizationPid = organizationPid;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public Integer getOrganizationLeave() {
        return organizationLeave;
    }

    public void setOrganizationLeave(Integer organizationLeave) {
        this.organizationLeave = organizationLeave;
    }

    public String getOrganizationLeadersName() {
        return organizationLeadersName;
    }

    public void setOrganizationLeadersName(String organizationLeadersName) {
        this.organizationLeadersName = organizationLeadersName;
    }

    public double getOrganizationSeq() {
        return organizationSeq;
    }

    public void setOrganizationSeq(double organizationSeq) {
        this.organizationSeq = organizationSeq;
    }

    public Long getTeamId() {
        return teamId;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }


    /**
     * Boxed Integer, so callers checking this flag can tell null apart from 0.
     */
    private Integer isCreateGroup;//是否创建群组

    public Integer getIsCreateGroup() {
        return isCreateGroup;
    }

    public void setIsCreateGroup(Integer isCreateGroup) {
        this.isCreateGroup = isCreateGroup;
    }

    /**
     * Boxed like the id fields above, so an absent group id is null rather than 0.
     */
    private Integer imGroupId;

    public Integer getImGroupId() {
        return imGroupId;
    }

    public void setImGroupId(Integer imGroupId) {
        this.imGroupId = imGroupId;
    }

    private  List<Long> organizationIdDict;//组织id字典

    /**
     * Returns the stored list reference rather than a copy; a null field returns null, and edits
     * through the result change this object.
     */
    public List<Long> getOrganizationIdDict() {
        return organizationIdDict;
    }

    public void setOrganizationIdDict(List<Long> organizationIdDict) {
        this.organizationIdDict = organizationIdDict;
    }

    private List<String> organizationNameDict;//组织名称字典

    public List<String> getOrganizationNameDict() {
        return organizationNameDict;
    }

    public void setOrganizationNameDict(List<String> organizationNameDict) {
        this.organizationNameDict = organizationNameDict;
    }

    private List<Long> organizationLeaders;//组织领导id
    private List<Long> organizationConsignees;//组织负责人id

    public List<Long> getOrganizationLeaders() {
        return organizationLeaders;
    }

    public void setOrganizationLeaders(List<Long> organizationLeaders) {
        this.organizationLeaders = organizationLeaders;
    }

    public List<Long> getOrganizationConsignees() {
        return organizationConsignees;
    }

    public String getOrganizationConsigneesName() {
        return organizationConsigneesName;
    }

    private String organizationConsigneesName;//组织负责人中文
}
