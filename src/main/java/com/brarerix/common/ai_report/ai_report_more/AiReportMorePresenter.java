/*
 * Posts an AI report list request and hands the parsed data back to the view. Failure is reported
 * through the same callback, with null data. The refresh layout goes to the post call, and a
 * progress dialog is shown only when asked.
 */
package com.brarerix.common.ai_report.ai_report_more;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.model.request.ai_report.AiReportListDTO;
import com.brarerix.common.model.result.ai_report.AiReportMoreDataVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AiReportMorePresenter extends BasePresenterImpl<AiReportMoreContract.View> implements AiReportMoreContract.Presenter {

    @Override
    public void requestData(AiReportListDTO aiReportListDTO, SmartRefreshLayout refreshLayout, boolean isShowDialog) {

        Request request = HttpClient.request(mView.getNetTag(), new TypeToken<Response<AiReportMoreDataVO>>() {
                }.getType(), (request1, result) -> {
                    mView.requestDataSuccess(result.getData());
                }).onFailure(exception -> {
                    // Failure calls the success callback with null, so the view must treat null as
                    // no data.
                    mView.requestDataSuccess(null);
                });

        if (isShowDialog) {
            request.showProgress(mView.getContext());
        }

        request.url("https://api.example/api-bi/api/v1/aiReport/more").post(aiReportListDTO, refreshLayout);
    }

}
