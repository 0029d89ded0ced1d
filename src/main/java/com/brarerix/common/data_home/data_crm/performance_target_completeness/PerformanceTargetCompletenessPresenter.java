/*
 * Sends the two statistics POST requests for the completion screen, each with the DTO the view
 * built, and passes the payload straight back to the view. Each TypeToken gives HttpClient the
 * generic type of the Response wrapper, so Gson can build either a list of bar beans or a single
 * totals bean. Both requests are tagged with the view's net tag and show progress on the view's
 * context.
 */
package com.brarerix.common.data_home.data_crm.performance_target_completeness;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.model.request.data_crm.FinishRankDataDTO;
import com.brarerix.common.model.result.data_crm.PerformanceTargetCompletenessBarBean;
import com.brarerix.common.model.result.data_crm.PerformanceTargetCompletenessCenterBean;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class PerformanceTargetCompletenessPresenter extends BasePresenterImpl<PerformanceTargetCompletenessContract.View> implements PerformanceTargetCompletenessContract.Presenter {

    @Override
    public void requestBarAndList(FinishRankDataDTO dto) {
        Type type = new TypeToken<Response<List<PerformanceTargetCompletenessBarBean>>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
            // The payload is passed on unchecked; the view treats a null or empty list as no data.
            mView.requestBarAndListSuccess(response.getData());
        }).url("https://crm-api.example/api-crm-statistics/v1/crm/statistics/achievement/selectFinishRank")
                .showProgress(mView.getContext())
                .post(dto);
    }

    @Override
    public void requestCenterData(FinishRankDataDTO dto) {
        Type type = new TypeToken<Response<PerformanceTargetCompletenessCenterBean>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
            // A null payload is handed on as is; the view ignores it and keeps the previous
            // totals.
            mView.requestCenterDataSuccess(response.getData());
        }).url("https://crm-api.example/api-crm-statistics/v1/crm/statistics/achievement/selectFinishRankData")
                .showProgress(mView.getContext())
                .post(dto);
    }
}
