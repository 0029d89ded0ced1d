/*
 * Presenter for the department search screen; it adds nothing to the base, since the activity does
 * the filtering itself.
 */
package com.velvalor.single_team.single_dept_search;

import com.brarerix.mvp.BasePresenterImpl;

public class SingleDeptSearchPresenter extends BasePresenterImpl<SingleDeptSearchContract.View>
        implements SingleDeptSearchContract.Presenter {
}
