/*
 * Declares the two sides of the group call screen: the presenter places the call and fetches a
 * member's profile, and the view receives the member built from it.
 */
package com.brarerix.communicate.groupcall;

import com.brarerix.base.model.CustomContentGroup;
import com.brarerix.communicate.GroupCallMember;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import io.rong.calllib.RongCallCommon;

import java.util.List;

public class GroupCallContract {

    interface View extends BaseView {
        void getUserInfoSuccess(GroupCallMember member);
    }

    interface Presenter extends BasePresenter<View> {
        String call(String targetId, List<String> userIds, RongCallCommon.CallMediaType mediaType, CustomContentGroup customContent);

        void getUserInfo(String userId);
    }
}
