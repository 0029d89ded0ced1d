/*
 * Declares the view and presenter pair for the company list: the presenter's requestList sends a
 * request, optionally with progress, and the view receives results through requestListSuccess.
 */
package com.belmetec.esp.data_main.down_depend_company;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class DownDependCompanyContract {

    interface View extends BaseView {

        void requestListSuccess(Object data);
    }

    interface Presenter extends BasePresenter<DownDependCompanyContract.View> {

        void requestList(boolean isNeedProgress, Object data);
    }
}
