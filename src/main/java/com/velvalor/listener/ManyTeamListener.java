/*
 * Callback that receives the team organizations chosen when several teams may be selected.
 */
package com.velvalor.listener;

import com.brarerix.organization.model.SingleTeamOrganization;

import java.util.ArrayList;

/**
 * desc   : 可选择多个团队时的接口回调成员
 */
public interface ManyTeamListener {
    void success(ArrayList<SingleTeamOrganization> teamOrganizationList);
}
