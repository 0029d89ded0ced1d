/*
 * Declares the calls between the superior-objective picker and its presenter. The presenter loads
 * cycles and pages of objectives, and the view receives each result; isRefresh is passed through
 * so the view knows whether to replace or append rows.
 */
package com.brarerix.hrm.okr.objective;

import com.brarerix.hrm.okr.bean.OkrCycleListBean;
import com.brarerix.hrm.okr.bean.OkrManagerListBean;
import com.brarerix.hrm.okr.bean.OkrManagerParaBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

/**
 * @Description:OKR选择上一级目标
 */
public class ObjectiveSelectTargetConstract {
    interface View extends BaseView {
        void searchCycleSuccess(List<OkrCycleListBean> cycleListBeanList);

        void objectiveListSuccess(boolean isRefresh, OkrManagerListBean okrManagerListBean);
    }

    interface Presenter extends BasePresenter<View> {
        void searchCycle();

        void objectiveList(boolean isRefresh, boolean isProgress, OkrManagerParaBean request);
    }
}
