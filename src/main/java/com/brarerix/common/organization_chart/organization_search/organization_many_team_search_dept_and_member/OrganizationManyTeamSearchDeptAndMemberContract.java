/*
 * Declares the empty view and presenter interfaces that tie this search screen to its presenter
 * through the base MVP types.
 */
package com.brarerix.common.organization_chart.organization_search.organization_many_team_search_dept_and_member;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class OrganizationManyTeamSearchDeptAndMemberContract {

    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {

    }
}
