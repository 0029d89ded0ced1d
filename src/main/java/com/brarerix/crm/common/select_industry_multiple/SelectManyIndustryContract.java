/*
 * Pairs the multi-select industry screen with its presenter: the presenter runs the type query for
 * a condition and hands the loaded list back through queryTypeListSuccess.
 */
package com.brarerix.crm.common.select_industry_multiple;

import com.brarerix.crm.model.TypeModel;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class SelectManyIndustryContract {

    interface Presenter extends BasePresenter<View> {
        void queryAllType(String condition);
    }

    interface View extends BaseView {

        void queryTypeListSuccess(String customerType, List<TypeModel> typeList);
    }
}
