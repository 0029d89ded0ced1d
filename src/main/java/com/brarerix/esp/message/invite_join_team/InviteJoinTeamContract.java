/*
 * Declares the invitation screen's two sides. The presenter loads one page of invitations, with an
 * optional progress dialog and the refresh layout. The view receives the list and the true or
 * false outcome of an accept or reject call.
 */
package com.brarerix.esp.message.invite_join_team;

import com.brarerix.esp.model.message.InviteJoinTeamListDTO;
import com.brarerix.esp.model.message.NewInviteJoinTeamVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class InviteJoinTeamContract {
    interface Presenter extends BasePresenter<View> {
        void requestList(SmartRefreshLayout layout,boolean showPro, InviteJoinTeamListDTO inviteJoinTeamListDTO);
    }

    interface View extends BaseView {
        void requestListSuccess(List<NewInviteJoinTeamVO> list);

        void updateInviteStatus(boolean flag);
    }
}
