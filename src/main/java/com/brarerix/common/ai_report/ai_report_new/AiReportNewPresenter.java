/*
 * Fetches the AI report list for a scope with a GET and returns the parsed data to the view.
 * Failure also calls the view's success callback, with null. The progress dialog appears only when
 * isShowDialog is true.
 */
package com.brarerix.common.ai_report.ai_report_new;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.model.result.ai_report.AiReportDataVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class AiReportNewPresenter extends BasePresenterImpl<AiReportNewContract.View> implements AiReportNewContract.Presenter {

    @Override
    public void requestData(String scope, boolean isShowDialog) {

        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<AiReportDataVO>>() {
                }.getType(), (request1, result) -> {
                    mView.requestDataSuccess(result.getData());
                }).onFailure(exception -> {
                    mView.requestDataSuccess(null);
                });

        if (isShowDialog) {
            request.showProgress(mView.getContext());
        }

        // No refresh layout is passed here; the activity stops its own refresh in
        // requestDataSuccess.
        request.url("https://api.example/api-bi/api/v1/aiReport/aiReportList").get(scope);
    }
}
