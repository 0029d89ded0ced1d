/*
 * Loads the same report details as the paged detail screen, but reports them to the summary view.
 * A TypeToken carries the generic Response type for parsing, and the request shows a progress
 * indicator and is tagged with the view's net tag.
 */
package com.brarerix.common.ai_report.ai_report_new_detail_foreground;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.model.result.ai_report.AiReportDetailBean;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class AIReportNewDetailForegroundPresenter extends BasePresenterImpl<AIReportNewDetailForegroundContract.View>
        implements AIReportNewDetailForegroundContract.Presenter {

    @Override
    public void requestDetail(String id) {
        Type type = new TypeToken<Response<AiReportDetailBean>>() {
        }.getType();

        // The data may be null and is forwarded unchecked; requestDetailSuccess returns early in
        // that case.
        HttpClient.request(mView.getNetTag(), type, (request, response) -> mView.requestDetailSuccess(response.getData()))
                .url("https://api.example/api-bi/api/v1/aiReport/aiDetails")
                .showProgress(mView.getContext())
                .get(id);
    }
}
