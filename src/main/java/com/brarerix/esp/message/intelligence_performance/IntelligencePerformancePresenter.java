/*
 * Fetches one page of performance messages. It builds a body with the page number and a fixed page
 * size of ten, posts it with a progress dialog together with the refresh layout, and hands the
 * parsed page to the view's success.
 */
package com.brarerix.esp.message.intelligence_performance;

import com.brarerix.base.model.PageVO;
import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.esp.model.Result.IntelligencePerformance;
import com.brarerix.esp.model.request.YCSystemMsg;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Type;

public class IntelligencePerformancePresenter extends BasePresenterImpl<IntelligencePerformanceContract.View> implements IntelligencePerformanceContract.Presenter {

    @Override
    public void httpRequest(int page, SmartRefreshLayout refreshLayout) {
        YCSystemMsg msg = new YCSystemMsg();
        msg.setPage(page);
        msg.setPageSize(10);
        // The anonymous TypeToken keeps the nested generic type, so the reply parses as a Response
        // wrapping a PageVO of items.
        Type type = new TypeToken<Response<PageVO<IntelligencePerformance>>>() {
        }.getType();
        // Only a success callback is given here. The response's data goes straight to success,
        // which itself handles a null page or an empty one.
        HttpClient.request(mView.getNetTag(), type, (request, response) -> mView.success(response.getData()))
                .url("https://api.example/api-hrm-perf/v1/hrm/perf/msg/queryPerfMsgPageList")
                .showProgress(mView.getContext())
                .post(msg, refreshLayout);
    }
}
