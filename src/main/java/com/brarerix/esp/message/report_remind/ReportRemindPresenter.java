/*
 * Posts the paging request for report reminders and passes the data part of the response to the
 * view's requestListSuccess.
 */
package com.brarerix.esp.message.report_remind;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.esp.model.message.ReportRemindDTO;
import com.brarerix.esp.model.message.ReportRemindVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Type;

public class ReportRemindPresenter extends BasePresenterImpl<ReportRemindContract.View> implements ReportRemindContract.Presenter {

    @Override
    public void requestList(SmartRefreshLayout layout, boolean showProgress, ReportRemindDTO dto) {
        // The anonymous subclass keeps the generic type Response<ReportRemindVO> available for
        // parsing.
        Type type = new TypeToken<Response<ReportRemindVO>>() {

        }.getType();
        Request request = HttpClient.request(mView.getNetTag(), type, (request1, response) -> {
            mView.requestListSuccess(response.getData());
        }).url("https://api.example/api-report/v1/oa/report/pageMsgUser");
        // The progress indicator is optional, so pull-down requests, which pass false, run without
        // it.
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        // The refresh layout is handed to post along with the request body.
        request.post(dto, layout);
    }
}
