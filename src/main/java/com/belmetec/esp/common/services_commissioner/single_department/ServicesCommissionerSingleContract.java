/*
 * Pairs the one list request the presenter offers with the two view callbacks that answer it;
 * isRefresh is passed through unchanged so the view knows whether to replace or append rows.
 */
package com.belmetec.esp.common.services_commissioner.single_department;

import com.belmetec.esp.common.services_commissioner.total.ServicesCommissionerListDTO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class ServicesCommissionerSingleContract {

    ///////////////////////----------[ interface ]----------///////////////////////

    interface View extends BaseView {
        void onSuccess(boolean isRefresh, ServicesCommissionerInfoListVO response);
        void onFailure();
    }

    interface Presenter extends BasePresenter<View> {
        void requestList(boolean isRefresh, boolean isProgress, ServicesCommissionerListDTO servicesCommissionerListDTO);
    }
}
