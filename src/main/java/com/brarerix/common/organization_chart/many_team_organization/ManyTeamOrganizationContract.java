/*
 * Pairs the cross-team organization screen with its presenter. The presenter offers three loaders,
 * and the view receives results through one callback that takes a list of lists of organization
 * beans.
 */
package com.brarerix.common.organization_chart.many_team_organization;

import com.brarerix.base.model.OrganizationBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class ManyTeamOrganizationContract {

    interface View extends BaseView {

        void getManyTeamMagSuccess(List<List<OrganizationBean>> organizationBeans);
    }

    interface Presenter extends BasePresenter<ManyTeamOrganizationContract.View> {

        void getManyTeamOfMember();

        void getManyTeamOfDept(List<Long> teams);

        void getManyDeptToModelCode(String bizModelCode);
    }
}
