/*
 * Pairs the add-member screen with its presenter: the presenter's `postAddMember` sends the
 * request, and the view's `postAddMember` receives the returned data.
 */
package com.brarerix.common.address.addressadduser;

import com.brarerix.common.model.request.AddUserDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * 添加用户接口
 *
 */
class AddressAddUserContract {
    interface View extends BaseView {

        void postAddMember(Object data);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * 添加员工
         *
         * @param addUserDTO 员工入参
         */
        void postAddMember(AddUserDTO addUserDTO);
    }
}
