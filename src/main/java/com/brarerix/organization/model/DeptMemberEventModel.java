/*
 * Plain holder that pairs a department list with a member list, the same two lists
 * SelectDeptAndMemberListener receives. Both stay null until set, and the setters keep the
 * caller's list rather than a copy.
 */
package com.brarerix.organization.model;

import java.util.List;

public class DeptMemberEventModel {
    private List<SingleTeamOrganization> deptList;
    private List<OrganizationMember> memberList;

    public List<SingleTeamOrganization> getDeptList() {
        return deptList;
    }

    public void setDeptList(List<SingleTeamOrganization> deptList) {
        this.deptList = deptList;
    }

    public List<OrganizationMember> getMemberList() {
        return memberList;
    }

    public void setMemberList(List<OrganizationMember> memberList) {
        this.memberList = memberList;
    }
}
