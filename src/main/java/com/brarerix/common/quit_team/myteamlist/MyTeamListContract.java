/*
 * Declares the pair used by the team list screen: the presenter's queryTeamList request and the
 * view callback that receives the fetched list.
 */
package com.brarerix.common.quit_team.myteamlist;

import com.brarerix.common.address.address_book_new.model.result.MyTeamInfoVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

class MyTeamListContract {

    interface View extends BaseView {
        void queryTeamListSuccess(List<MyTeamInfoVO> vos);

    }

    interface Presenter extends BasePresenter<View> {
        void queryTeamList();

    }
}
