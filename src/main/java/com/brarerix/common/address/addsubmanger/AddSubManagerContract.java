/*
 * Pairs the sub-admin screen with its presenter: each presenter request, add or edit, has a view
 * method of the same name that receives the server's response.
 */
package com.brarerix.common.address.addsubmanger;

import com.brarerix.common.model.request.AddPermissionGroupOfCompanyRequest;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * desc : 通讯录
 */
class AddSubManagerContract {
    interface View extends BaseView {
        void addSubAdmin(Object o);
        void editAdminForGradeAndRange(Object o);
    }


    interface Presenter extends BasePresenter<View> {
        /**
         * 添加子管理员
         */
        void addSubAdmin(AddPermissionGroupOfCompanyRequest mModel);
        /**
         * 编辑子管理员分级管理范围
         */
        void editAdminForGradeAndRange(AddPermissionGroupOfCompanyRequest mModel);
    }
}
