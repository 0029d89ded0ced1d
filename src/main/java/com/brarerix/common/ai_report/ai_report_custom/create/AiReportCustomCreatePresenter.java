/*
 * Makes the two network calls behind the custom report screen: a GET for the configurable report
 * modules and a POST of the filled-in CustomReportDTO. Each call shows a progress indicator in the
 * view's context. On success it hands the result straight to the matching view callback.
 */
package com.brarerix.common.ai_report.ai_report_custom.create;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.model.result.ai_report.AiReportMoulesListVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class AiReportCustomCreatePresenter extends BasePresenterImpl<AiReportCustomCreateContract.View> implements AiReportCustomCreateContract.Presenter {
    @Override
    public void getCustomReportModules() {
        HttpClient.request(mView.getNetTag(),
                        new TypeToken<Response<AiReportMoulesListVO>>() {
                        }.getType(),
                        (request, response) -> {
                            // The unwrapped data goes to the view unchanged, with no null or
                            // content check here.
                            mView.getCustomReportModulesSuccess(response.getData());
                        })
                .showProgress(mView.getContext())
                .url("https://api.example/api-bi/api/v1/aiReport/customReportModules")
                .get();
    }

    @Override
    public void customReport(CustomReportDTO dto) {
        HttpClient.request(mView.getNetTag(),
                        new TypeToken<Response<Object>>() {
                        }.getType(),
                        (request, response) -> {
                            mView.customReportSuccess();
                        })
                .showProgress(mView.getContext())
                .url("https://api.example/api-bi/api/v1/aiReport/customReport")
                .post(dto);
    }
}
