/*
 * Presenter with no logic of its own; all behaviour comes from BasePresenterImpl.
 */
package com.velvalor.single_team.selected_member;

import com.brarerix.mvp.BasePresenterImpl;

public class SelectedMemberPresenter extends BasePresenterImpl<SelectedMemberContract.View>
        implements SelectedMemberContract.Presenter {
}
