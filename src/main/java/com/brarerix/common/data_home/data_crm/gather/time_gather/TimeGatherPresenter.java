/*
 * Asks the server for date-grouped statistics and hands them to the view. requestData posts the
 * given FinishRankDataDTO, Gson parses the reply as a Response holding a StatisticsAddInfoVO, and
 * the callback passes its data to the view's requestDataSuccess.
 */
package com.brarerix.common.data_home.data_crm.gather.time_gather;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.model.request.data_crm.FinishRankDataDTO;
import com.brarerix.common.model.result.data_crm.StatisticsAddInfoVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

/**
 * Description: 时间统计
 */

public class TimeGatherPresenter extends BasePresenterImpl<TimeGatherContract.View>
        implements TimeGatherContract.Presenter {

    @Override
    public void requestData(FinishRankDataDTO finishRankDataDTO) {
        // The TypeToken keeps the generic Response<StatisticsAddInfoVO> type at run time. The
        // view's tag ties the request to the screen that made it.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<StatisticsAddInfoVO>>() {
                }.getType(),
                (request, response) -> mView.requestDataSuccess(response.getData()))
                .url("https://api.example/api-crm-statistics/v1/crm/business/increase/selectBusinessDateGather")
                .post(finishRankDataDTO);
    }
}
