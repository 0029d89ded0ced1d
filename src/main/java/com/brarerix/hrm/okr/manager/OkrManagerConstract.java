/*
 * Declares the contract between the OKR management view and its presenter. Each presenter call
 * starts one request: cycles, the objective list, starting a department or personal OKR, app
 * module codes, or the objective type. Each result comes back through the matching View callback,
 * so a presenter method and its callback form one request/response pair.
 */
package com.brarerix.hrm.okr.manager;

import com.brarerix.base.model.QueryAppModelCodeResult;
import com.brarerix.hrm.okr.bean.OkrCycleListBean;
import com.brarerix.hrm.okr.bean.OkrManagerListBean;
import com.brarerix.hrm.okr.bean.OkrManagerParaBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class OkrManagerConstract {

    interface View extends BaseView {

        void searchCycleSuccess(List<OkrCycleListBean> cycles);

        void startDeptOkrSuccess(String message);

        void startPersonalOkrSuccess(String message);

        /**
         * isRefresh is the flag passed to objectiveList, handed back unchanged so the view knows
         * which kind of load produced the bean.
         */
        void objectiveListSuccess(boolean isRefresh, OkrManagerListBean bean);

        /**
         * 获取应用模块code
         *
         * @param result
         */
        void queryAppModelCode(List<QueryAppModelCodeResult> result);

        void queryObjectiveTypeSuccess(int objectiveType);
    }

    interface Presenter extends BasePresenter<OkrManagerConstract.View> {

        void searchCycle();

        void startDeptOkr(String objectiveId);

        void startPersonalOkr(String objectiveId);

        void objectiveList(boolean isRefresh, boolean showProgress, OkrManagerParaBean paraBean);

        /**
         * 获取应用模块代码
         */
        void queryAppModelCode();

        void queryObjectiveType();
    }
}
