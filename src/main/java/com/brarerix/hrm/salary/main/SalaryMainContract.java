/*
 * Declares the view callback that receives the permission code list and the presenter call that
 * requests it.
 */
package com.brarerix.hrm.salary.main;

import com.brarerix.base.model.QueryAppModelCodeResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class SalaryMainContract {
    interface View extends BaseView {
        void querySalaryPermissionSuccess(List<QueryAppModelCodeResult> data);
    }

    interface Presenter extends BasePresenter<View> {
        void querySalaryPermission();
    }
}
