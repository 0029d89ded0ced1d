/*
 * Presenter for the many-team search screen with no behavior beyond BasePresenterImpl; the
 * activity does the filtering.
 */
package com.brarerix.common.organization_chart.organization_search.organization_many_team_search;

import com.brarerix.mvp.BasePresenterImpl;

public class OrganizationManyTeamSearchPresenter extends BasePresenterImpl<OrganizationManyTeamSearchContract.View>
        implements OrganizationManyTeamSearchContract.Presenter {
}
