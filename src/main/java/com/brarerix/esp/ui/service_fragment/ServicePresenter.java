/*
 * Presenter for the service screen; it adds nothing to the base presenter implementation.
 */
package com.brarerix.esp.ui.service_fragment;

import com.brarerix.mvp.BasePresenterImpl;

public class ServicePresenter extends BasePresenterImpl<ServiceContract.View>
        implements ServiceContract.Presenter {

}
