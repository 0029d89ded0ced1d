/*
 * Declares the empty view and presenter interfaces that attach the department search screen to the
 * MVP base.
 */
package com.velvalor.single_team.single_dept_search;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class SingleDeptSearchContract {

    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<View> {
    }
}
