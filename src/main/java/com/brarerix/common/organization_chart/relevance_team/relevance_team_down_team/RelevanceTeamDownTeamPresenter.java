/*
 * Presenter for the down-team screen; it adds nothing to BasePresenterImpl beyond binding the
 * contract's View.
 */
package com.brarerix.common.organization_chart.relevance_team.relevance_team_down_team;

import com.brarerix.mvp.BasePresenterImpl;

public class RelevanceTeamDownTeamPresenter extends BasePresenterImpl<RelevanceTeamDownTeamContract.View> implements RelevanceTeamDownTeamContract.Presenter{
	
}
