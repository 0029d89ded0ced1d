/*
 * Sends the specialist list request and forwards its outcome to the view. The request carries the
 * view's network tag and is parsed as a Response wrapping ServicesCommissionerInfoListVO. On
 * success, the caller's isRefresh and the unwrapped data go to onSuccess; any failure calls
 * onFailure.
 */
package com.belmetec.esp.common.services_commissioner.single_department;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.common.services_commissioner.total.ServicesCommissionerListDTO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

/**
 * 二级数据下钻-P
 */

public class ServicesCommissionerSinglePresenter extends BasePresenterImpl<ServicesCommissionerSingleContract.View> implements ServicesCommissionerSingleContract.Presenter {


    @Override
    public void requestList(boolean isRefresh, boolean isProgress, ServicesCommissionerListDTO servicesCommissionerListDTO) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<ServicesCommissionerInfoListVO>>() {
                }.getType(), (call, response) -> mView.onSuccess(isRefresh, response.getData()))
                .onFailure(failure -> mView.onFailure());
        // A progress indicator is attached only when the caller asks, which the activity does only
        // for its first load.
        if (isProgress) {
            request.showProgress(mView.getContext());
        }
        request.url(EspUrl.DATA_SERVICES_COMMISSIONERS_SECOND_LIST)
                .post(servicesCommissionerListDTO);
    }
}
