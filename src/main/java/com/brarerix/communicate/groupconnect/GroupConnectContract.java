/*
 * Pairs the group-call screen with its presenter: the view asks for a member by user id, and the
 * presenter answers with a filled GroupCallMember plus the SurfaceView it was given.
 */
package com.brarerix.communicate.groupconnect;

import android.view.SurfaceView;

import com.brarerix.communicate.GroupCallMember;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class GroupConnectContract {
    interface View extends BaseView{
        void getUserInfoSuccess(GroupCallMember groupCallMember, SurfaceView remoteView);
    }

    interface Presenter extends BasePresenter<View>{
        void getUserInfo(String userId, SurfaceView remoteView);
    }
}
