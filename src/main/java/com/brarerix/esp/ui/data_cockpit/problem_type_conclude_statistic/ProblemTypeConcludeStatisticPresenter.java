/*
 * Posts the filter DTO to the problem type completion statistics URL, with a progress indicator
 * shown in the view's context, and parses the reply as a Response wrapping the item list. On
 * success it passes response.getData() to the view; on any failure it calls the same view method
 * with null, so the view has one path for both outcomes.
 */
package com.brarerix.esp.ui.data_cockpit.problem_type_conclude_statistic;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.model.request.BaseDataCockpitDTO;
import com.belmetec.esp.model.result.ProblemTypeConcludeStatisticItemVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 问题类型办结统计
 */
public class ProblemTypeConcludeStatisticPresenter extends BasePresenterImpl<ProblemTypeConcludeStatisticContract.View> implements ProblemTypeConcludeStatisticContract.Presenter {

    @Override
    public void requestProblemTypeConcludeStatistic(BaseDataCockpitDTO dto) {
        // The request is tagged with the view's network tag. The anonymous TypeToken subclass
        // keeps the full generic type, List of items inside Response, so the item type survives
        // type erasure when the reply is parsed.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<ProblemTypeConcludeStatisticItemVO>>>() {
        }.getType(), (request, response) -> mView.requestProblemTypeConcludeStatisticSuccess(response.getData()))
                .onFailure((HttpFailure failure) -> mView.requestProblemTypeConcludeStatisticSuccess(null))
                .url(EspUrl.DATA_COCKPIT_PROBLEM_TYPE_CONCLUDE_STATISTIC)
                .showProgress(mView.getContext())
                .post(dto);
    }
}
