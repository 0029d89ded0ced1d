/*
 * Declares the view callbacks and presenter requests of the team switch screen. checkTeam carries
 * position so that checkTeamSuccess can find the tapped row, and isSuccess separates success from
 * failure.
 */
package com.brarerix.esp.ui.setting.check_team;

import com.brarerix.common.address.address_book_new.model.result.MyTeamInfoVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class CheckTeamContract {

    interface View extends BaseView {

        void requestTeamListSuccess(List<MyTeamInfoVO> list);

        void checkTeamSuccess(int position, boolean isSuccess);
    }

    interface Presenter extends BasePresenter<CheckTeamContract.View> {

        void requestTeamList();

        void checkTeam(int position, String teamId);
    }
}
