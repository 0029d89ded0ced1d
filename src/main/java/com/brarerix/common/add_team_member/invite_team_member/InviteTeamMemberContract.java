/*
 * Links the presenter's QR encoding request, which takes the text to encode, to the view callback
 * that receives the finished bitmap.
 */
package com.brarerix.common.add_team_member.invite_team_member;

import android.graphics.Bitmap;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class InviteTeamMemberContract {
    interface Presenter extends BasePresenter<View> {
        void createQrCode(String msg);
    }

    interface View extends BaseView {
        void createQrCodeSuccess(Bitmap bitmap);
    }
}
