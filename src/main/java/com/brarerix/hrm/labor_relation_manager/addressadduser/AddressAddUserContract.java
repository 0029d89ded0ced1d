/*
 * Pairs the add-member screen with its presenter: the presenter submits an AddUserRequest and
 * reports success back through View.postAddMember.
 */
package com.brarerix.hrm.labor_relation_manager.addressadduser;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

class AddressAddUserContract {

    interface View extends BaseView {
        /**
         * 添加成员
         *
         * @param object
         */
        void postAddMember(Object object);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * 添加成员
         *
         * @param addUserRequest
         */
        void postAddMember(AddUserRequest addUserRequest);
    }
}
