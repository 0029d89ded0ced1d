/*
 * Empty presenter and view interfaces that type JoinTeamActivity and JoinTeamPresenter for the MVP
 * base classes.
 */
package com.brarerix.common.join_team.join_team;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

class JoinTeamContract {

    interface Presenter extends BasePresenter<View> {

    }

    interface View extends BaseView {

    }

}
