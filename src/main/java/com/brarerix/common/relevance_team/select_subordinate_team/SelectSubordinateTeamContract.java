/*
 * Pairs the subordinate team screen with its presenter: getSubordinateTeam fetches the teams, and
 * the view receives them through getSubordinateTeamSuccess.
 */
package com.brarerix.common.relevance_team.select_subordinate_team;

import com.brarerix.common.address.address_book_new.model.result.MyTeamInfoVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class SelectSubordinateTeamContract {
    interface View extends BaseView {
        void getSubordinateTeamSuccess(List<MyTeamInfoVO> myTeamInfoVOList);
    }

    interface Presenter extends BasePresenter<View> {
        void getSubordinateTeam();
    }
}
