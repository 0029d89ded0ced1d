/*
 * Declares the calls between the set-password screen and its presenter: the presenter saves the
 * encrypted password and checks team-join records, and the view is told when saving succeeded.
 */
package com.brarerix.common.login.set_login_password;

import com.brarerix.common.model.request.PassWordLoginDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class SetLoginPasswordContract {
    interface Presenter extends BasePresenter<SetLoginPasswordContract.View> {
        void requestSetPassword(PassWordLoginDTO passWordLoginDTO);//设置登录密码

        void checkTeamJoinRecord(String phoneNo);//查询是否有团队加入记录
    }

    interface View extends BaseView {
        void requestSetPasswordSuccess();//密码设置成功
    }
}
