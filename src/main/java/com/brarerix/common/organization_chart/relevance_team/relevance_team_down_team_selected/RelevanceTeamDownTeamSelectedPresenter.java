/*
 * Presenter with no behaviour of its own; the screen does all its work in the activity.
 */
package com.brarerix.common.organization_chart.relevance_team.relevance_team_down_team_selected;

import com.brarerix.mvp.BasePresenterImpl;

public class RelevanceTeamDownTeamSelectedPresenter extends BasePresenterImpl<RelevanceTeamDownTeamSelectedContract.View> implements RelevanceTeamDownTeamSelectedContract.Presenter {
}
