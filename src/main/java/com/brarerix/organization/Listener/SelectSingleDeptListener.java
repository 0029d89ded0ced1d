/*
 * Callback that receives one chosen department as a single object.
 */
package com.brarerix.organization.Listener;

import com.brarerix.organization.model.SingleTeamOrganization;

public interface SelectSingleDeptListener {
    void selected(SingleTeamOrganization dept);
}
