/*
 * Defines the view and presenter interfaces that pair ServiceFragment with ServicePresenter, which
 * declare no methods of their own.
 */
package com.brarerix.esp.ui.service_fragment;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class ServiceContract {

    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {

    }
}
