/*
 * Pairs the view callback that receives the user's team list with the presenter call that requests
 * it.
 */
package com.velvalor.many_team.select_many_member;

import com.velvalor.model.result.MyTeamListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class SelectManyMemberContract {
    interface View extends BaseView {
        void queryTeamListSuccess(List<MyTeamListVO> result);
    }

    interface Presenter extends BasePresenter<View> {
        void queryTeamList();

    }
}
