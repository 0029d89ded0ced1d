/*
 * Callback that receives several chosen departments at once, as one list.
 */
package com.brarerix.organization.Listener;

import com.brarerix.organization.model.SingleTeamOrganization;

import java.util.List;

public interface SelectManyDeptListener {
    void selected(List<SingleTeamOrganization> deptList);
}
