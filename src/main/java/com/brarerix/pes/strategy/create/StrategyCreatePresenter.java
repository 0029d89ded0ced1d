/*
 * Presenter that posts the create or update DTO, or the detail query, through HttpClient with a
 * progress dialog and hands the results back to the view.
 */
package com.brarerix.pes.strategy.create;

import android.text.TextUtils;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.pes.model.request.StrategyCreateDTO;
import com.brarerix.pes.model.request.StrategyDetailDTO;
import com.google.gson.reflect.TypeToken;

public class StrategyCreatePresenter extends BasePresenterImpl<StrategyCreateContract.View> implements StrategyCreateContract.Presenter {

    @Override
    public void requestCreate(StrategyCreateDTO createDTO) {
        // Success reports the DTO's own effect flag and does not read the response body.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<com.brarerix.base.network.response.Response>() {
                }.getType(),
                (request1, response) -> mView.requestCreateSuccess(createDTO.isEffect()));
        request.showProgress(mView.getContext());
        // A blank id (null in create mode) selects the add endpoint, and any other id selects
        // update.
        if (TextUtils.isEmpty(createDTO.getId())) {
            request.url("https://api.example/api-crm-plan/v1/crm/target/add");
        } else {
            request.url("https://api.example/api-crm-plan/v1/crm/target/update");
        }
        request.post(createDTO);
    }

    @Override
    public void requestDetail(StrategyDetailDTO strategyDetailDTO) {
        // The detail response is parsed as Response<StrategyCreateDTO>, and its data goes to
        // requestDetailSuccess.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<StrategyCreateDTO>>() {
                }.getType(),
                (request, response) -> mView.requestDetailSuccess(response.getData()))
                .showProgress(mView.getContext()).url("https://api.example/api-crm-plan/v1/crm/target/getStrategicTarget").post(strategyDetailDTO);
    }
}
