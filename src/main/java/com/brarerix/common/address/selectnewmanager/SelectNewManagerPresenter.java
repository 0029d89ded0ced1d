/*
 * Posts the main-administrator change request and forwards the response data to the view.
 */
package com.brarerix.common.address.selectnewmanager;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.model.request.ReplaceMasterAdminRequest;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class SelectNewManagerPresenter extends BasePresenterImpl<SelectNewManagerContract.View> implements SelectNewManagerContract.Presenter {

    @Override
    public void replaceMasterAdmin(ReplaceMasterAdminRequest replaceMasterAdminRequest) {
        // The data is parsed only as a plain Object, since the view does not read it.
        Type type = new TypeToken<Response<Object>>() {
        }.getType();
        // The request object is sent as the POST body, and the view is called with whatever data
        // the response contains, even null.
        HttpClient.request(mView.getNetTag(), type, (request, response) -> mView.replaceMasterAdmin(response.getData()))
                .url("https://api.example/api-sso/api/team/changerMasterAdmin")
                .showProgress(mView.getContext())
                .post(replaceMasterAdminRequest);
    }
}
