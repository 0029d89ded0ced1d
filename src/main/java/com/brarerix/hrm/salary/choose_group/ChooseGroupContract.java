/*
 * Pairs the salary-group list callbacks, success with the list and failure with the HTTP failure,
 * with the presenter request that takes a flag for showing progress.
 */
package com.brarerix.hrm.salary.choose_group;

import com.brarerix.base.network.HttpFailure;
import com.brarerix.hrm.salary.model.SalaryGroupBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class ChooseGroupContract {
    interface View extends BaseView {
        void requestDataSuccess(List<SalaryGroupBean> list);

        void requestDataFailure(HttpFailure failure);
    }

    interface Presenter extends BasePresenter<View> {
        void requestData(boolean showProgress);
    }
}
