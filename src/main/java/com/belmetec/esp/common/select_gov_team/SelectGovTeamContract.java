/*
 * Links the unit-list screens to their presenter: a list is requested with a scope flag and
 * delivered back through requestListSuccess.
 */
package com.belmetec.esp.common.select_gov_team;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

/**
 * <p>《选择单位（多选）》界面</p>
 */
public class SelectGovTeamContract {
    interface View extends BaseView {
        void requestListSuccess(List<GovTeamListBean> data);
    }

    interface Presenter extends BasePresenter<View> {
        void requestList(boolean queryCountryGovList);
    }
}
