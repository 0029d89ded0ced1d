/*
 * Declares the view callback that receives the loaded salary entries and the presenter request
 * that takes a month and an optional name keyword.
 */
package com.brarerix.oa.approval.salary.salary_detail;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class SalaryNameDetailContract {

    interface View extends BaseView {

        void requestDataSuccess(List<SalaryNameDetailBean> data);
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * An empty keyword means no name filter.
         */
        void requestData(String calMonth,String keyword);
    }

}
