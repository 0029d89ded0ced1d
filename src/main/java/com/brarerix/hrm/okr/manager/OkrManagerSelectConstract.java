/*
 * Declares the contract for the cycle selection screen: the presenter's searchCycle loads cycles
 * and delivers them to the view's searchCycleSuccess.
 */
package com.brarerix.hrm.okr.manager;

import com.brarerix.hrm.okr.bean.OkrCycleListBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class OkrManagerSelectConstract {

    interface View extends BaseView {

        void searchCycleSuccess(List<OkrCycleListBean> cycles);
    }

    interface Presenter extends BasePresenter<OkrManagerSelectConstract.View> {

        void searchCycle();
    }
}
