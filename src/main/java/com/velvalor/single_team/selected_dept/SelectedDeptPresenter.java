/*
 * Presenter with no logic of its own; all behaviour comes from BasePresenterImpl.
 */
package com.velvalor.single_team.selected_dept;

import com.brarerix.mvp.BasePresenterImpl;

public class SelectedDeptPresenter extends BasePresenterImpl<SelectedDeptContract.View>
        implements SelectedDeptContract.Presenter {
}
