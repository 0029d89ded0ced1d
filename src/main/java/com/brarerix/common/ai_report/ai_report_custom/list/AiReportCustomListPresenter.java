/*
 * Posts the list request DTO and forwards the parsed page of custom reports to the view. The
 * request is built first so the progress dialog can be added only when asked for. The refresh
 * layout is passed to post along with the DTO.
 */
package com.brarerix.common.ai_report.ai_report_custom.list;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.model.request.ai_report.AiReportCustomListDTO;
import com.brarerix.common.model.result.ai_report.AiReportCustomDataVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AiReportCustomListPresenter extends BasePresenterImpl<AiReportCustomListContract.View> implements AiReportCustomListContract.Presenter {

    @Override
    public void requestData(AiReportCustomListDTO dto, SmartRefreshLayout refreshLayout, boolean showProgress) {
        Request request = HttpClient.request(mView.getNetTag(),
                        new TypeToken<Response<AiReportCustomDataVO>>() {
                        }.getType(),
                        (req, response) -> {
                            mView.requestDataSuccess(response.getData());
                        });
        // Only the first load from initData asks for the dialog; tab changes, refresh and
        // load-more pass false.
        if (showProgress){
            request.showProgress(mView.getContext());
        }
        request.url("https://api.example/api-bi/api/v1/aiReport/customReportList")
                .post(dto, refreshLayout);
    }
}
