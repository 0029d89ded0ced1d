package com.brarerix.common.organization_chart.organization_search.check_more_member_of_many_team;

import com.brarerix.mvp.BasePresenterImpl;

/**
 * Holds no logic and exists only to satisfy the MVP base activity.
 */
public class CheckMoreMemberOfManyTeamPresenter extends BasePresenterImpl<CheckMoreMemberOfManyTeamContract.View>
        implements CheckMoreMemberOfManyTeamContract.Presenter {
}
