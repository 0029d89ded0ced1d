/*
 * Declares the view callback that receives loaded home data and the presenter call that requests
 * it.
 */
package com.brarerix.esp.ui.home_fragment.home_company_fragment;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class EspHomeCompanyContract {
    interface View extends BaseView {
        void requestHomeDataSuccess(HomeDataVO apmHomeDataVo);
    }

    interface Presenter extends BasePresenter<View> {
        void requestHomeData();
    }
}
