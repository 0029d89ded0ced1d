package com.brarerix.common.organization_chart.organization_search.check_more_dept_of_many_team;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class CheckMoreDeptOfManyTeamContract {
    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<View> {
    }
}
