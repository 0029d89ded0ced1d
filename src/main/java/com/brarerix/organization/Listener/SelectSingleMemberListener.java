/*
 * Callback that receives one chosen member as a single object.
 */
package com.brarerix.organization.Listener;

import com.brarerix.organization.model.OrganizationMember;

public interface SelectSingleMemberListener {
    void selected(OrganizationMember member);
}
