/*
 * Runs the details screen's two network calls. Both go through HttpClient under the view's net
 * tag, show a progress dialog, and send the report id as a GET. Loading passes the response's data
 * object to getReportDataInfoonSuccess. Deleting expects a response whose body is ignored, and on
 * success only calls deleteReportOnSuccess.
 */
package com.brarerix.pes.data_provide.details;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.callback.OnSuccessListener;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.pes.model.result.DataProvideDetailsVO;
import com.google.gson.reflect.TypeToken;

public class DataProvideDetailsPresenter extends BasePresenterImpl<DataProvideDetailsContract.View> implements DataProvideDetailsContract.Presenter {

    @Override
    public void getReportDataInfo(String reportId) {
        // The TypeToken fixes the generic type the response is parsed into, here a Response
        // wrapping DataProvideDetailsVO.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<DataProvideDetailsVO>>() {
        }.getType(), (request, response) -> {
            mView.getReportDataInfoonSuccess(response.getData());
        }).showProgress(mView.getContext()).url("https://api.example/api-bi/report/reportDataInfo").get(reportId);
    }

    @Override
    public void deleteReport(String reportId) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<Object>>() {
                }.getType(),
                new OnSuccessListener<Response<Object>>() {
                    @Override
                    public void success(Request request, Response<Object> response) {
                        mView.deleteReportOnSuccess();
                    }
                }).showProgress(mView.getContext())
                .url("https://api.example/api-bi/report/delReportData").get(reportId);

    }
}
