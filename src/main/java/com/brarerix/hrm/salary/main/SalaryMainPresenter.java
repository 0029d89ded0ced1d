/*
 * Requests the permission codes for the salary pages and hands the result to the view.
 */
package com.brarerix.hrm.salary.main;

import com.brarerix.base.model.QueryAppModelCodeRequest;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.mvp.BasePresenterImpl;

import java.util.ArrayList;
import java.util.List;

public class SalaryMainPresenter extends BasePresenterImpl<SalaryMainContract.View> implements SalaryMainContract.Presenter {
    @Override
    public void querySalaryPermission() {
        List<String> joins = new ArrayList<>();
        joins.add("HRM-M17");
        QueryAppModelCodeRequest request = new QueryAppModelCodeRequest(joins);

        // The view's net tag goes with the request, and the lambda forwards whatever list arrives
        // to querySalaryPermissionSuccess, which then builds the pages.
        BaseUtils.queryAppModelCode(mView.getNetTag(), request, data -> mView.querySalaryPermissionSuccess(data));
    }

}
