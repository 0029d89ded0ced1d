/*
 * Pairs the data center view and presenter: the presenter checks CRM access and reports a boolean
 * back to the view.
 */
package com.brarerix.common.data_home.data_fragment;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class DataContract {

    interface View extends BaseView {

        void queryIsHaveCrmLimitSuccess(boolean isHaveLimit);
    }

    interface Presenter extends BasePresenter<View> {

        void queryIsHaveCrmLimit();
    }
}
