/*
 * Declares the team-info request by id and the view callback that receives the parsed TeamInfoVO.
 */
package com.brarerix.common.quit_team.team_information;

import com.brarerix.base.model.TeamInfoVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

class TeamInformationContract {

    interface View extends BaseView {
        void requestTeamInfoSuccess(TeamInfoVO teamInfo);
    }

    interface Presenter extends BasePresenter<View> {
        void requestTeamInfo(String companyId);

    }
}
