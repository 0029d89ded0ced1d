/*
 * Carries the detail of one institution group as thirteen string fields with getters and setters,
 * all null until set. People appear only as names, with no ids beside them, so nothing in this
 * class links a leader or contact to a user record.
 */
package com.belmetec.esp.institution.model.result;

import java.io.Serializable;

/**
 * 机构详情。roleType：1、4 问题解决组，2 综合协调组。
 */
public class InstitutionDetailVO implements Serializable {
    /**
     * The group's own id, separate from every person named in the fields below.
     */
    private String id;
    private String groupName;
    /**
     * roleType is a string, not a number, so code that branches on it must compare text, for
     * example "4".equals(roleType). Comparing it with the int 4 never matches, and a null roleType
     * fits none of the listed values.
     */
    private String roleType;
    /**
     * The problem type arrives as a display name only, with no code beside it.
     */
    private String problemTypeName;
    private String leadingUnitName;
    private String orgName;
    private String groupLeaderName;
    private String deputyGroupLeaderName;
    /**
     * All other members arrive in one string; this class does not split it into a list.
     */
    private String otherMemberName;
    private String contactName;
    /**
     * Kept as text, so a leading zero or a dash in the number is preserved exactly as received.
     */
    private String contactNumber;
    private String officeLocation;
    private String remark;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getRoleType() {
        return roleType;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    public String getProblemTypeName() {
        return problemTypeName;
    }

    public void setProblemTypeName(String problemTypeName) {
        this.problemTypeName = problemTypeName;
    }

    public String getLeadingUnitName() {
        return leadingUnitName;
    }

    public void setLeadingUnitName(String leadingUnitName) {
        this.leadingUnitName = leadingUnitName;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getGroupLeaderName() {
        return groupLeaderName;
    }

    public void setGroupLeaderName(String groupLeaderName) {
        this.groupLeaderName = groupLeaderName;
    }

    public String getDeputyGroupLeaderName() {
        return deputyGroupLeaderName;
    }

    public void setDeputyGroupLeaderName(String deputyGroupLeaderName) {
        this.deputyGroupLeaderName = deputyGroupLeaderName;
    }

    public String getOtherMemberName() {
        return otherMemberName;
    }

    public void setOtherMemberName(String otherMemberName) {
        this.otherMemberName = otherMemberName;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getOfficeLocation() {
        return officeLocation;
    }

    public void setOfficeLocation(String officeLocation) {
        this.officeLocation = officeLocation;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
