/*
 * Contract for the nickname screen: the presenter sends a ChangeGroupNicknameDTO, and the view
 * learns of success only through changeSuccess.
 */
package com.brarerix.oa.chat.activity.group_change_member_nickname;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.request.group.ChangeGroupNicknameDTO;

public class GroupChangeMemberNicknameContract {

    interface Presenter extends BasePresenter<View> {
        void changeNickName(ChangeGroupNicknameDTO param);
    }

    interface View extends BaseView {
        void changeSuccess();
    }
}
