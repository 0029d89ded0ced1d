/*
 * Declares the view and presenter contracts for the many-team search screen; neither adds any
 * methods.
 */
package com.brarerix.common.organization_chart.organization_search.organization_many_team_search;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class OrganizationManyTeamSearchContract {

    interface View extends BaseView{

    }

    interface Presenter extends BasePresenter<View>{

    }
}
