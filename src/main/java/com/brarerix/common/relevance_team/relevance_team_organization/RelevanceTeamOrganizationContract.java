/*
 * Declares empty View and Presenter interfaces that pair this screen's view and presenter under
 * the shared base contracts.
 */
package com.brarerix.common.relevance_team.relevance_team_organization;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class RelevanceTeamOrganizationContract {
    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<RelevanceTeamOrganizationContract.View> {
    }
}
