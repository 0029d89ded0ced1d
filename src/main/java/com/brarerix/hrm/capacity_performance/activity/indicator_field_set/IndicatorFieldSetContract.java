/*
 * Defines the calls between the field settings screen and its presenter: fetching the field list,
 * saving it, and the two success callbacks the presenter makes back to the view.
 */
package com.brarerix.hrm.capacity_performance.activity.indicator_field_set;

import com.brarerix.hrm.capacity_performance.model.result.IndicatorFieldResult;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class IndicatorFieldSetContract {
    interface View extends BaseView{

        void httpRequestSuccess(List<IndicatorFieldResult> fieldResultList);

        void saveSuccess();
    }

    interface Presenter extends BasePresenter<View> {

        void httpRequest();

        void save(List<IndicatorFieldResult> adapterList);
    }

}
