/*
 * Sends the plan list query through HttpClient and routes the outcome back to the view: on success
 * the parsed PlanListResult goes back with the caller's clear flag, and on failure onFailure is
 * called.
 */
package com.brarerix.common.plan.data;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.plan.model.request.DataPlanListRequest;
import com.brarerix.common.plan.model.result.PlanListResult;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class DataPlanManagerPresenter extends BasePresenterImpl<DataPlanManagerContract.View> implements DataPlanManagerContract.Presenter {

    @Override
    public void requestList(boolean clear,boolean requesting, DataPlanListRequest param) {
        // The TypeToken carries the full generic type Response<PlanListResult> so the response
        // body can be parsed into it.
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<PlanListResult>>() {
        }.getType(), (call, response) ->
                mView.onSuccess(clear,response.getData())).onFailure((call) -> mView.onFailure());

        // Progress is shown only when the second flag is true; the clear flag never affects it.
        if (requesting) {
            request.showProgress(mView.getContext());
        }
        request.url("https://api.example/api-bi/api/v1/bi/queryPlanInfoList")
                .post(param);
    }

}
