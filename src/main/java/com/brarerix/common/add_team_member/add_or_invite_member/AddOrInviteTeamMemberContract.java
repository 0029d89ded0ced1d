/*
 * Declares empty presenter and view contracts, since this page makes no presenter calls.
 */
package com.brarerix.common.add_team_member.add_or_invite_member;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class AddOrInviteTeamMemberContract {
    interface Presenter extends BasePresenter<View> {
    }

    interface View extends BaseView {
    }
}
