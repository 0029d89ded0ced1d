/*
 * Presenter for the search page; it adds nothing to BasePresenterImpl, since all filtering and
 * selection happen in the activity.
 */
package com.brarerix.common.organization_chart.relevance_team.relevance_team_down_team_search;

import com.brarerix.mvp.BasePresenterImpl;

public class RelevanceTeamDownTeamSearchPresenter extends BasePresenterImpl<RelevanceTeamDownTeamSearchContract.View>
        implements RelevanceTeamDownTeamSearchContract.Presenter {
}
