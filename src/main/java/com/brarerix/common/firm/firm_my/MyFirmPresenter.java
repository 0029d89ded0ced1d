package com.brarerix.common.firm.firm_my;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.firm.firm_result.bean.FirmResultBean;
import com.brarerix.common.model.result.firm.FirmDetailVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class MyFirmPresenter extends BasePresenterImpl<MyFirmContract.View> implements MyFirmContract.Presenter {

    @Override
    public void requestDetail(String firmId) {
        // The TypeToken keeps the full generic type, Response of FirmDetailVO. Gson needs it to
        // parse the body, because generic type arguments are erased at runtime.
        Type type = new TypeToken<Response<FirmDetailVO>>() {
        }.getType();

        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
            // getData() is passed through unchecked, so the view must handle a null body.
            mView.requestDetailSuccess(response.getData());
        })
                .url("https://api.example/api-firm/v1/base/searchDetailsFirm")
                .showProgress(mView.getContext())
                .param("firmId", firmId)
                .get();
    }

    @Override
    public void getTeamInfo(String teamId) {
        Type type = new TypeToken<Response<FirmResultBean>>() {
        }.getType();

        // This hits the same endpoint and parameter as getFirmInfo, but reports to
        // getTeamInfoSuccess.
        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
            mView.getTeamInfoSuccess(response.getData());
        })
                .url("https://api.example/api-firm/v1/base/select")
                .showProgress(mView.getContext())
                .param("teamId", teamId)
                .get();
    }

    @Override
    public void getFirmInfo(String teamId) {
        Type type = new TypeToken<Response<FirmResultBean>>() {
        }.getType();

        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
            // The result goes to getFirmInfoSuccess, which needs tempBean to have been set before
            // the call.
            mView.getFirmInfoSuccess(response.getData());
        })
                .url("https://api.example/api-firm/v1/base/select")
                .showProgress(mView.getContext())
                .param("teamId", teamId)
                .get();

    }


}
