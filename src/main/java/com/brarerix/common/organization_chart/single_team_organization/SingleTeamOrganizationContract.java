/*
 * Declares a presenter and view pair for a single-team organization screen: each of the
 * presenter's two lookups takes an organization id, and the view receives a SingleTeamOrganization
 * for each.
 */
package com.brarerix.common.organization_chart.single_team_organization;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.organization.model.SingleTeamOrganization;

public class SingleTeamOrganizationContract {
    interface Presenter extends BasePresenter<View> {
        //查询组织信息
        void getTeamMemberMsg(Long selectTargetOrganizationId);

        void getTeamDeptMsg(Long organizationId);
    }

    interface View extends BaseView {
        void getTeamMemberMsgSuccess(SingleTeamOrganization singleTeamOrganization);

        /**
         * Despite sharing a name with the presenter's department lookup, this is its result
         * callback.
         */
        void getTeamDeptMsg(SingleTeamOrganization singleTeamOrganization);
    }
}
