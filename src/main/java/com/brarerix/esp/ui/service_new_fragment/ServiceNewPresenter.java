/*
 * Loads the service home data with a GET to HOME_SERVICE_DATA, tagged with the view's network tag
 * and parsed as Response<HomeServiceVO>. The view always gets a requestDataSuccess call: with the
 * response data on success, or with null on failure.
 */
package com.brarerix.esp.ui.service_new_fragment;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.model.result.HomeServiceVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

/**
 * Describe： 服务
 */
public class ServiceNewPresenter extends BasePresenterImpl<ServiceNewContract.View> implements ServiceNewContract.Presenter {
    @Override
    public void requestData() {

        HttpClient.request(
                mView.getNetTag(),
                new TypeToken<Response<HomeServiceVO>>() {
                }.getType(),
                (request, response) -> mView.requestDataSuccess(response.getData()))
                .onFailure(failure -> {
                    // Reporting failure as null lets the view stop its refresh spinner and clear
                    // the banner and module list.
                    mView.requestDataSuccess(null);
                })
                .url(EspUrl.HOME_SERVICE_DATA)
                .get();
    }
}
