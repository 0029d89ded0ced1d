/*
 * Pairs the team management screen with its presenter: the presenter fetches team info by id and
 * hands the result to requestTeamInfoSuccess.
 */
package com.brarerix.common.address.team_manager;

import com.brarerix.base.model.TeamInfoBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class TeamManagerContract {
    interface View extends BaseView {
        void requestTeamInfoSuccess(TeamInfoBean data);
    }

    interface Presenter extends BasePresenter<View> {
        void requestTeamInfo(String teamId);
    }
}
