/*
 * Pairs a one-call presenter that loads a user's details by employee id and company id with a view
 * that gets the loaded bean.
 */
package com.brarerix.common.address.persondetail;

import com.brarerix.common.model.result.QueryMemberBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * 用户详情的Contract
 */

class PersonDetailContract {

    interface View extends BaseView {
        // 获取用户详情的请求结果
        void queryByEmployeeId(QueryMemberBean bean);
    }

    interface Presenter extends BasePresenter<View> {
        // 请求获取用户详情
        void queryByEmployeeId(String employeeId, String companyId);
    }
}
