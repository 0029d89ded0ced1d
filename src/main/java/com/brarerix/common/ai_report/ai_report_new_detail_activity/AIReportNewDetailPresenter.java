/*
 * Fetches the details of one report by id and hands the unwrapped data to the view. The TypeToken
 * captures the generic Response<AiReportDetailBean> type so the HTTP client can parse the body.
 * The request is tagged with the view's net tag and shows a progress indicator in the view's
 * context.
 */
package com.brarerix.common.ai_report.ai_report_new_detail_activity;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.model.result.ai_report.AiReportDetailBean;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class AIReportNewDetailPresenter extends BasePresenterImpl<AIReportNewDetailContract.View>
        implements AIReportNewDetailContract.Presenter {

    @Override
    public void requestAiDetail(String id) {
        Type type = new TypeToken<Response<AiReportDetailBean>>() {
        }.getType();

        // getData() is passed on as is and may be null; both views that use this presenter check
        // for null first.
        HttpClient.request(mView.getNetTag(), type, (request, response) -> mView.requestAiDetailSuccess(response.getData()))
                .url("https://api.example/api-bi/api/v1/aiReport/aiDetails")
                .showProgress(mView.getContext())
                .get(id);
    }
}
