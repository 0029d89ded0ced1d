/*
 * Declares the empty view and presenter interfaces that tie the scope screen to the MVP base
 * types.
 */
package com.brarerix.common.data_home.selectcheckscope;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class SelectCheckScopeContract {


    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {
    }
}
