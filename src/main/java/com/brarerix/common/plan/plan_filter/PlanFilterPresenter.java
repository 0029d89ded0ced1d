/*
 * Presenter for the filter screen; queryAllType returns without doing anything.
 */
package com.brarerix.common.plan.plan_filter;

import com.brarerix.mvp.BasePresenterImpl;

public class PlanFilterPresenter extends BasePresenterImpl<PlanFilterContract.View> implements PlanFilterContract.Presenter {


    @Override
    public void queryAllType(String typeCode) {
    }
}
