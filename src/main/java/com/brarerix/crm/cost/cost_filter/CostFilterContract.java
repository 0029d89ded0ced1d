/*
 * Pairs the filter screen with its presenter: the presenter queries an option list by type code,
 * and the view receives the list along with that same code.
 */
package com.brarerix.crm.cost.cost_filter;

import com.brarerix.crm.model.TypeModel;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class CostFilterContract {

    interface View extends BaseView {

        void queryTypeListSuccess(String typeCode, List<TypeModel> typeList);
    }


    interface Presenter extends BasePresenter<View> {

        void queryAllType(String typeCode);

    }


}
