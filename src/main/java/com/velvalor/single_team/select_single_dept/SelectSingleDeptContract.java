/*
 * Empty view and presenter interfaces that bind the department picker to the MVP base types.
 */
package com.velvalor.single_team.select_single_dept;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class SelectSingleDeptContract {

    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {

    }
}
