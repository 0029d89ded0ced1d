/*
 * Pairs the CRM access query with the view callback that receives whether CRM access exists.
 */
package com.brarerix.common.data_home.checkdata;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class CheckDataContract {

    interface View extends BaseView {
        void queryIsHaveCrmLimitSuccess(boolean isHaveCrm);
    }

    interface Presenter extends BasePresenter<View> {
        void queryIsHaveCrmLimit();
    }
}
