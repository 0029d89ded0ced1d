/*
 * Loads every industry with a GET request and passes the response data straight to the view.
 */
package com.brarerix.common.address.select_single_industry;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class SelectIndustrySinglePresenter extends BasePresenterImpl<SelectIndustrySingleContract.View> implements SelectIndustrySingleContract.Presenter {
    @Override
    public void requestIndustryList() {
        Type type = new TypeToken<Response<List<IndustryModel>>>() {
        }.getType();
        // No check is made here; a null or empty list reaches requestListSuccess, which handles
        // both by showing the empty state.
        HttpClient.request(mView.getNetTag(), type, (request, respon) -> mView.requestListSuccess(respon.getData()))
                .url("https://api.example/api-sso/api/industry/queryAll")
                .showProgress(mView.getContext())
                .get();
    }
}
