/*
 * Posts the list request body to the AI report page endpoint and routes the parsed Response of
 * AiReportListVO to the view. Its data goes to requestListSuccess together with the caller's
 * isRefresh flag, and failures go to requestListFailure.
 */
package com.brarerix.common.ai_report.ai_report_list;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.model.request.ai_report.AiReportListDTO;
import com.brarerix.common.model.result.ai_report.AiReportListVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

public class AiReportListPresenter extends BasePresenterImpl<AiReportListContract.View> implements AiReportListContract.Presenter {

    @Override
    public void requestList(boolean isRefresh, boolean isFullPage, AiReportListDTO dto) {
        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<AiReportListVO>>() {
        }.getType(), (request1, response) -> mView.requestListSuccess(isRefresh, response.getData()))
                .onFailure(failure -> mView.requestListFailure())
                .url("https://api.example/api-bi/api/v1/aiReport/aiPage");
        // A progress indicator is shown only for full-page loads. Other loads run without one.
        if (isFullPage) {
            request.showProgress(mView.getContext());
        }
        request.post(dto);
    }
}
