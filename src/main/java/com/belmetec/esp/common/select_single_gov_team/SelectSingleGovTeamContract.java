/*
 * Pairs a presenter that loads the government team list with a view that receives it; this
 * contract has no failure callback.
 */
package com.belmetec.esp.common.select_single_gov_team;

import com.belmetec.esp.common.select_gov_team.GovTeamListBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class SelectSingleGovTeamContract {
    interface View extends BaseView {
        void requestListSuccess(List<GovTeamListBean> depts);
    }

    interface Presenter extends BasePresenter<View> {
        void requestList();
    }
}
