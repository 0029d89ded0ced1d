/*
 * Pairs the presenter that loads a user's card by id with the view callback that receives it; the
 * presenter also calls that callback with null when loading fails.
 */
package com.brarerix.common.user_info.userinfo;

import com.brarerix.base.model.user_info_card.UserInfoCardVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * description: 好友名片
 */
public class UserInfoContract {


     interface Presenter extends BasePresenter<UserInfoContract.View> {
        //请求用户信息
        void requestUserInfo(String userId);
    }

     interface View extends BaseView {
        /**
         * Implementers must accept null, which arrives on failure and when the response has no
         * data.
         */
        void requestUserInfoSuccess(UserInfoCardVO businessCardBusinessBean);
    }
}
