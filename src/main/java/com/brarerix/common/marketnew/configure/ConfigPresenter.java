/*
 * Implements both contract calls as chained HttpClient requests. Each request takes the view's net
 * tag and context, posts its parameter object to a member API endpoint and passes the response's
 * data to the matching view callback. A Gson TypeToken subclass captures the full generic type,
 * either Response<ConfigBeanNew> or Response<Double>, which a plain class literal cannot express.
 */
package com.brarerix.common.marketnew.configure;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.marketnew.configure.mockbean.CountMoneyParam;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.socks.library.KLog;

public class ConfigPresenter extends BasePresenterImpl<ConfigConstract.View> implements ConfigConstract.Presenter {
    @Override
    public void getConfigData(ConfigParam data) {
        // mView is used before the request is built, so a view must already be attached when this
        // method is called.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<ConfigBeanNew>>() {
                }.getType(),
                (request, response) -> {
                    mView.onSuccess(response.getData());
                })
                .url("https://member-api.example/api-member/v1/member/queryMemberDeploy")
                .showProgress(mView.getContext())
                .post(data);
    }

    @Override
    public void countPrice(CountMoneyParam param) {
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<Double>>() {
                }.getType(),
                (request, response) -> {
                    KLog.d(response.getData());
                    // The data is logged and then passed on unchanged to the view.
                    mView.calculateSuccess(response.getData());
                })
                .url("https://member-api.example/api-member/v1/member/countFinalPrice")
                .showProgress(mView.getContext())
                .post(param);
    }

}
