package com.brarerix.common.organization_chart.organization_search.check_more_dept_of_many_team;

import com.brarerix.mvp.BasePresenterImpl;

public class CheckMoreDeptOfManyTeamPresenter extends BasePresenterImpl<CheckMoreDeptOfManyTeamContract.View>
        implements CheckMoreDeptOfManyTeamContract.Presenter {
}
