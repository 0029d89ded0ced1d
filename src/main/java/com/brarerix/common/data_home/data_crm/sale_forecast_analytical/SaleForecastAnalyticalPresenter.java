/*
 * Posts the filter DTO as the request body to the sales list endpoint and passes the parsed data
 * back to the view.
 */
package com.brarerix.common.data_home.data_crm.sale_forecast_analytical;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.model.request.data_crm.FinishRankDataDTO;
import com.brarerix.common.model.result.data_crm.StatisticsSaleFunnelVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class SaleForecastAnalyticalPresenter extends BasePresenterImpl<SaleForecastAnalyticalContract.View> implements SaleForecastAnalyticalContract.Presenter {
    @Override
    public void requestSaleFunnel(FinishRankDataDTO finishRankDataDTO) {
        // The TypeToken keeps the full generic type Response<StatisticsSaleFunnelVO>, so the body
        // is parsed into it. Only a success callback is given here, and it forwards
        // response.getData() as is, even when that is null.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<StatisticsSaleFunnelVO>>() {
                }.getType(),
                (request, response) -> mView.requestSaleFunnelSuccess(response.getData()))
                .url("https://api.service.example/api-crm-statistics/v1/crm/statistics/sale/selectSalesList")
                .post(finishRankDataDTO);
    }
}
