/*
 * Empty view and presenter interfaces pairing the selected-member activity with its presenter.
 */
package com.velvalor.selected.many_team_selected_member;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class ManyTeamSelectedMemberContract {
    interface View extends BaseView {}

    interface Presenter extends BasePresenter<ManyTeamSelectedMemberContract.View> {}
}
