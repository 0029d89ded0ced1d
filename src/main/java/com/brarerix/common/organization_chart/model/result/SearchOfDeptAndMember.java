/*
 * Carries a search result over departments and members: an int type plus a list of matching
 * departments and a list of matching members, each set and read only through plain accessors.
 */
package com.brarerix.common.organization_chart.model.result;

import com.brarerix.organization.model.OrganizationMember;
import com.brarerix.organization.model.SingleTeamOrganization;

import java.util.List;

public class SearchOfDeptAndMember {


    /**
     * Set and returned as given; nothing here checks its value.
     */
    private int type;
    //部门信息
    private List<SingleTeamOrganization> deptList;
    //人员信息
    private List<OrganizationMember> memberList;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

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
