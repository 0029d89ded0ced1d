/*
 * Presenter for that contract that adds nothing of its own and relies wholly on the base presenter
 * implementation.
 */
package com.brarerix.common.relevance_team.relevance_team_organization;

import com.brarerix.mvp.BasePresenterImpl;

public class RelevanceTeamOrganizationPresenter extends BasePresenterImpl<RelevanceTeamOrganizationContract.View> implements RelevanceTeamOrganizationContract.Presenter {
}
