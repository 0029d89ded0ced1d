/*
 * Presenter for this search screen. It adds nothing to BasePresenterImpl, so all filtering and
 * selection happen in the activity.
 */
package com.brarerix.common.organization_chart.organization_search.organization_many_team_search_dept_and_member;

import com.brarerix.mvp.BasePresenterImpl;

public class OrganizationManyTeamSearchDeptAndMemberPresenter extends BasePresenterImpl<OrganizationManyTeamSearchDeptAndMemberContract.View>
        implements OrganizationManyTeamSearchDeptAndMemberContract.Presenter {


}
