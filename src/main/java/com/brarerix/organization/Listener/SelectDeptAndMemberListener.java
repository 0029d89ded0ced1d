/*
 * Callback that receives the chosen departments and the chosen members together, as two lists.
 */
package com.brarerix.organization.Listener;

import com.brarerix.organization.model.OrganizationMember;
import com.brarerix.organization.model.SingleTeamOrganization;

import java.util.List;

public interface SelectDeptAndMemberListener {
    void selected(List<SingleTeamOrganization> deptList, List<OrganizationMember> memberList);
}
