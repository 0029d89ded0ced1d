/*
 * Presenter adding nothing; the activity loads and selects departments itself.
 */
package com.velvalor.single_team.select_many_dept;

import com.brarerix.mvp.BasePresenterImpl;

public class SelectManyDeptPresenter extends BasePresenterImpl<SelectManyDeptContract.View>
        implements SelectManyDeptContract.Presenter {



}
