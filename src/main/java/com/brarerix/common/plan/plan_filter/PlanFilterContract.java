/*
 * Defines the MVP pair for the filter screen: the presenter exposes queryAllType for a type code,
 * and the view receives the resulting list through queryTypeListSuccess.
 */
package com.brarerix.common.plan.plan_filter;

import com.brarerix.base.model.TypeModel;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class PlanFilterContract {

    interface View extends BaseView {

        void queryTypeListSuccess(String typeCode, List<TypeModel> mTypeModels);
    }

    interface Presenter extends BasePresenter<View> {

        void queryAllType(String typeCode);
    }

}
