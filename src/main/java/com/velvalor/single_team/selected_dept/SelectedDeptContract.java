/*
 * Empty MVP contract tying the selected-department view and presenter to the base types.
 */
package com.velvalor.single_team.selected_dept;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class SelectedDeptContract {
    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<View> {

    }
}
