/*
 * Loads the details of one report over HTTP, with a progress indicator, and passes the parsed body
 * to the view.
 */
package com.brarerix.common.ai_report.ai_report_detail;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.model.result.ai_report.AiReportDetailBean;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * description: AI辅助功能--详情
 */
public class AiReportDetailPresenter extends BasePresenterImpl<AiReportDetailContract.View> implements AiReportDetailContract.Presenter {

    @Override
    public void requestDetail(String id) {
        // The Gson TypeToken keeps the generic type Response<AiReportDetailBean> at runtime, so
        // the body is parsed with its nested data class instead of an erased one.
        Type bodyType = new TypeToken<Response<AiReportDetailBean>>() {
        }.getType();

        HttpClient.request(mView.getNetTag(), bodyType,
                (request, response) -> {
                    AiReportDetailBean result = response.getData();
                    // Only the success callback reaches the view; getData may return null, and
                    // requestDetailSuccess handles null.
                    mView.requestDetailSuccess(result);
                })
                .showProgress(mView.getContext())
                .url("https://bi-api.example/api-bi/api/v1/aiReport/aiDetails")
                .get(id);
    }
}
