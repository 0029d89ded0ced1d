/*
 * Presenter for the selection screen; it adds nothing to BasePresenterImpl's behavior.
 */
package com.brarerix.common.organization_chart.many_team_selected;

import com.brarerix.mvp.BasePresenterImpl;

public class ManyTeamSelectedPresenter extends BasePresenterImpl<ManyTeamSelectedContract.View>
        implements ManyTeamSelectedContract.Presenter {


}
