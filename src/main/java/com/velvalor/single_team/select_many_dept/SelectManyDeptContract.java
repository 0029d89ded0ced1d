/*
 * Empty MVP contract linking the department picker's view and presenter.
 */
package com.velvalor.single_team.select_many_dept;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class SelectManyDeptContract {

    interface Presenter extends BasePresenter<View>{

    }

    interface View extends BaseView{

    }
}
