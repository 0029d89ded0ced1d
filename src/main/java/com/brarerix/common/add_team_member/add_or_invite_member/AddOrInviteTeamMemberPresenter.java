package com.brarerix.common.add_team_member.add_or_invite_member;

import com.brarerix.mvp.BasePresenterImpl;

/**
 * Presenter with no behaviour of its own beyond what BasePresenterImpl provides.
 */
public class AddOrInviteTeamMemberPresenter extends BasePresenterImpl<AddOrInviteTeamMemberContract.View> implements AddOrInviteTeamMemberContract.Presenter {

}
