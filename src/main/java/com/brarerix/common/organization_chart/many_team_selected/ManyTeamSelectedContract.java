/*
 * Declares empty View and Presenter interfaces that bind the selection screen to its presenter.
 */
package com.brarerix.common.organization_chart.many_team_selected;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class ManyTeamSelectedContract {

    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {

    }
}
