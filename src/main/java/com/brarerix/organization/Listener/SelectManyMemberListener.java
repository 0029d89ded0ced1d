/*
 * Callback that receives several chosen members at once, as one ArrayList.
 */
package com.brarerix.organization.Listener;

import com.brarerix.organization.model.OrganizationMember;

import java.util.ArrayList;

public interface SelectManyMemberListener {
    void selected(ArrayList<OrganizationMember> memberList);
}
