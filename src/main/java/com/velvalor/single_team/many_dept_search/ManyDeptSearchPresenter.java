/*
 * Presenter for the department search screen, adding nothing to the base implementation.
 */
package com.velvalor.single_team.many_dept_search;

import com.brarerix.mvp.BasePresenterImpl;

public class ManyDeptSearchPresenter extends BasePresenterImpl<ManyDeptSearchContract.View> implements ManyDeptSearchContract.Presenter {

}
