/*
 * Models one node of an organization tree used for filter selection, with a checked flag, its id,
 * its parent id, its level and a recursive list of child nodes. Nodes link downward through
 * childrenOrganizations and upward only by the parent id value, so walking up the tree means
 * looking ids up elsewhere. It implements Serializable, so any field added must also be
 * serializable or transient for Java serialization to succeed.
 */
package com.brarerix.common.model.result.data_crm;

import java.io.Serializable;
import java.util.List;

/**
 * Description 条件筛选树形结构
 */
public class LimitTreeBean implements Serializable {

    /**
     * organizationId : 1
     * organizationName : dadasda
     * organizationPid : 1
     * organizationLeave : 1
     * organizationSeq : 1
     * teamId:1
     * childrenOrganizations : []
     */

    private boolean isChecked = false;
    private Long organizationId;
    private String organizationName;
    private int organizationLeave;
    private Long organizationPid;
    private Long teamId;
    /**
     * Children of this node; null rather than empty unless assigned, since neither constructor
     * creates a list.
     */
    private List<LimitTreeBean> childrenOrganizations;

    private String imGroupId; //im群组id

    private int isCreateGroup; // 是否开启创建群组
    private String organizationSeq; // 组织节点 所有 父节点的 名称 表串

    /**
     * Parallel id and name lists; nothing here keeps their lengths or order in step.
     */
    private List<Long> organizationIdDict;
    private List<String> organizationNameDict;

    public LimitTreeBean() {
    }

    /**
     * Sets only id, name and parent id; level and group flag stay 0, and team, children, group id
     * and the dictionaries stay null.
     */
    public LimitTreeBean(Long organizationId, String organizationName, Long organizationPid) {
        this.organizationId = organizationId;
        this.organizationName = organizationName;
        this.organizationPid = organizationPid;
    }


    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Writes the isChecked field under the bean property name checked, pairing with isChecked().
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public Long getOrganizationId() {
        return organizationId;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public int getOrganizationLeave() {
        return organizationLeave;
    }

    public Long getOrganizationPid() {
        return organizationPid;
    }

    public Long getTeamId() {
        return teamId;
    }

    public List<LimitTreeBean> getChildrenOrganizations() {
        return childrenOrganizations;
    }

    public String getImGroupId() {
        return imGroupId;
    }

    public int getIsCreateGroup() {
        return isCreateGroup;
    }

    public String getOrganizationSeq() {
        return organizationSeq;
    }

    public List<Long> getOrganizationIdDict() {
        return organizationIdDict;
    }

    public List<String> getOrganizationNameDict() {
        return organizationNameDict;
    }
}
