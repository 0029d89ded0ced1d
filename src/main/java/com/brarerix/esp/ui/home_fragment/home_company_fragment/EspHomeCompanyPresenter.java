/*
 * Sends a GET to the home data endpoint under the view's network tag and parses the body as a
 * Response wrapping HomeDataVO. It then hands only the unwrapped data to the view's success
 * callback.
 */
package com.brarerix.esp.ui.home_fragment.home_company_fragment;

import com.belmetec.esp.EspUrl;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

/**
 * 首页企业数据Presenter
 */
public class EspHomeCompanyPresenter extends BasePresenterImpl<EspHomeCompanyContract.View> implements EspHomeCompanyContract.Presenter {
    @Override
    public void requestHomeData() {
        HttpClient
                .request(mView.getNetTag(), new TypeToken<Response<HomeDataVO>>() {
                }.getType(), (requestParams, response) -> mView.requestHomeDataSuccess(response.getData()))
                .url(EspUrl.GET_HOME_DATA)
                .get();
    }
}
