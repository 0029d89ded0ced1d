/*
 * Holds one organization node of the scope tree as parsed from JSON: its own id, its parent id and
 * its nested child nodes, plus a checked flag that the tree pop-ups toggle in place. Children are
 * reached directly through the list. A parent is reached only by looking up organizationPid among
 * all nodes, because the node holds no link back to it.
 */
package com.brarerix.crm.consumer_manage.consumer_manage;

import java.util.List;

public class LimitTreeBean {


    private String imGroupId;
    private int isCreateGroup;
    private Long organizationId;
    private int organizationLeave;
    private String organizationName;
    /**
     * Parent id. The pop-ups treat null or 0 as having no parent and stop climbing there.
     */
    private Long organizationPid;
    private String organizationSeq;
    private Long teamId;
    /**
     * UI selection state. It is false after construction and is flipped by the pop-ups when rows
     * or their ancestors and descendants change.
     */
    private boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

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

    /**
     * Child nodes. This is null or empty for a leaf, and the pop-ups check it with CollectionUtils
     * before recursing.
     */
    private List<LimitTreeBean> childrenOrganizations;


    private List<Long> organizationIdDict;
    private List<String> organizationNameDict;


    public LimitTreeBean() {

    }

    /**
     * Builds a node with no children; the child list stays null, so the node behaves as a leaf.
     */
    public LimitTreeBean(Long organizationId, String organizationName, Long organizationPid) {
        this.organizationId = organizationId;
        this.organizationName = organizationName;
        this.organizationPid = organizationPid;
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
