/*
 * Fetches one culture entry by id with a GET request while showing a progress indicator on the
 * view's context, then passes the parsed response data to the view's showInsDetail.
 */
package com.brarerix.oa.culture.culture.detail;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.model.result.CultureTreeData;
import com.google.gson.reflect.TypeToken;

public class CultureDetailPresenter extends BasePresenterImpl<CultureDetailContact.View> implements CultureDetailContact.Presenter {
    @Override
    public void requestInsDetail(String id) {
        // The anonymous TypeToken subclass keeps the generic Response type at runtime so Gson can
        // parse the body into it.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<CultureTreeData.CultureClassifyTreeListBean
                .CultureListBean>>() {
                }.getType(),
                (request, response) -> {
                    mView.showInsDetail(response.getData());
                }).showProgress(mView.getContext())
                .url("https://oa-api.example/api-culture/v1/oa/culture/queryCultureById")
                .get(id);


    }
}
