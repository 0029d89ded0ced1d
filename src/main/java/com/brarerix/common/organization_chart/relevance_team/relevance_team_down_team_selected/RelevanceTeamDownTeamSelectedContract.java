/*
 * Declares the empty view and presenter interfaces that pair this screen with its presenter.
 */
package com.brarerix.common.organization_chart.relevance_team.relevance_team_down_team_selected;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class RelevanceTeamDownTeamSelectedContract {

    interface View extends BaseView{

    }

    interface Presenter extends BasePresenter<View>{

    }
}
