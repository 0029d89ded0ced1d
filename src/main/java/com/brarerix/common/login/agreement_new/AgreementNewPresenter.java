/*
 * Fetches agreement content for a protocol type from the server and passes the reply's data string
 * to the view.
 */
package com.brarerix.common.login.agreement_new;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class AgreementNewPresenter extends BasePresenterImpl<AgreementNewContract.View> implements AgreementNewContract.Presenter {

    @Override
    public void queryContent(String protocolType) {
        // Sends a GET request tagged with the view's net tag and shows a progress indicator while
        // it runs; protocolType goes out as a query parameter of the same name.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<String>>() {
        }.getType(), new OnSuccessListener<Response<String>>() {
            @Override
            public void success(Request request, Response<String> response) {
                // The TypeToken makes the body parse as Response<String>, and its data string is
                // passed to the view unchanged.
                mView.queryContentSuccess(response.getData());
            }
        })
                .url("https://api.example/api-base/v1/base/protocol/queryProtocolByType")
                .showProgress(mView.getContext())
                .param("protocolType", protocolType)
                .get();
    }
}
