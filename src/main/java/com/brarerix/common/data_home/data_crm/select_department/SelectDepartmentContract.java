/*
 * Declares an empty View and Presenter pair for the department picker, with no calls beyond the
 * MVP base types.
 */
package com.brarerix.common.data_home.data_crm.select_department;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class SelectDepartmentContract {

    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<SelectDepartmentContract.View> {

    }

}
