/*
 * Empty MVP View and Presenter contracts pairing the department search screen with its presenter.
 */
package com.velvalor.single_team.many_dept_search;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class ManyDeptSearchContract {

    interface View extends BaseView  {
    }

    interface Presenter extends BasePresenter<View> {
    }
}
