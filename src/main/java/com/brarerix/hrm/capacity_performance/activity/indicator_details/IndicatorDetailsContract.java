/*
 * Defines the calls between the indicator details screen and its presenter: the presenter deletes
 * by id and reports back through delSuccess.
 */
package com.brarerix.hrm.capacity_performance.activity.indicator_details;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class IndicatorDetailsContract {
    interface View extends BaseView {

        void delSuccess();
    }

    interface Presenter extends BasePresenter<View> {

        void del(Long normId);
    }
}
