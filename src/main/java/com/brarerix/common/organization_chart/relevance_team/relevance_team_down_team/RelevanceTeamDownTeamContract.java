/*
 * Declares empty View and Presenter contracts that tie the down-team selection screen to its
 * presenter type.
 */
package com.brarerix.common.organization_chart.relevance_team.relevance_team_down_team;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class RelevanceTeamDownTeamContract {
    interface View extends BaseView {
        
    }
    
    interface Presenter extends BasePresenter<View> {
        
    }
}
