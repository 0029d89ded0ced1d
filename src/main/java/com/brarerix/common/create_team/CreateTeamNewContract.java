/*
 * Contract for the team create and edit screen. The presenter saves a team, loads all industries
 * and loads an existing team's info, and each request reports back through the matching View
 * callback.
 */
package com.brarerix.common.create_team;

import com.brarerix.common.address.select_single_industry.IndustryModel;
import com.brarerix.common.create_team.model.CreateTeamDTO;
import com.brarerix.common.create_team.model.TeamInfoVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

class CreateTeamNewContract {
    interface Presenter extends BasePresenter<View> {

        void createTeam(CreateTeamDTO createTeamDTO);

        void requestIndustryList();

        void requestTeamInfo(String teamId);
    }

    interface View extends BaseView {

        /**
         * Receives the response data string of a create or update call.
         */
        void createTeam(String data);

        void requestListSuccess(List<IndustryModel> data);

        void requestTeamInfoSuccess(TeamInfoVO createTeamDTO);
    }
}
