/*
 * Declares the quit-team request and the view callback that receives its result.
 */
package com.brarerix.common.quit_team.quitteam;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

class QuitTeamContract {

    interface View extends BaseView {
        void logoutTeamSuccess(Object o);
    }

    interface Presenter extends BasePresenter<View> {
        void logoutTeam(String companyId);

    }
}
