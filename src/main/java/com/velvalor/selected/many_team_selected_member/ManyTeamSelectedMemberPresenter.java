/*
 * Presenter with no behaviour of its own; everything comes from BasePresenterImpl.
 */
package com.velvalor.selected.many_team_selected_member;

import com.brarerix.mvp.BasePresenterImpl;

public class ManyTeamSelectedMemberPresenter extends BasePresenterImpl<ManyTeamSelectedMemberContract.View>
    implements ManyTeamSelectedMemberContract.Presenter{
}
