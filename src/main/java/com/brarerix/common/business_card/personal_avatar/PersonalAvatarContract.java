/*
 * Declares the avatar screen's callback for a confirmed server update, and the presenter call that
 * sends a new avatar address.
 */
package com.brarerix.common.business_card.personal_avatar;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

/**
 * description: 个人头像
 */

public class PersonalAvatarContract {
    interface View extends BaseView {

        void updateUserInfoSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        void updateUserInfo(String urlPath);
    }
}
