/*
 * Empty MVP contract tying the selected-member view and presenter to the base types.
 */
package com.velvalor.single_team.selected_member;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class SelectedMemberContract {
    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<View> {

    }
}
