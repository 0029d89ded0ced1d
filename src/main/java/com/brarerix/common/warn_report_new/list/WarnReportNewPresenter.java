/*
 * Posts the report query to the warning-report endpoint and hands the response's data, which may
 * be null, to the view's success callback.
 */
package com.brarerix.common.warn_report_new.list;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.CommonUrl;
import com.brarerix.common.model.request.warn_report.WarnReportDataDTO;
import com.brarerix.common.model.result.warn_report.WarnReportDataVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WarnReportNewPresenter extends BasePresenterImpl<WarnReportNewContract.View> implements WarnReportNewContract.Presenter {

    @Override
    public void requestWarnData(WarnReportDataDTO dto, SmartRefreshLayout refreshLayout, boolean isNeedLoadding) {
        // Tags the request with the view's network tag. The TypeToken makes the body parse as a
        // Response wrapping WarnReportDataVO.
        Request req = HttpClient.request(mView.getNetTag(), new TypeToken<Response<WarnReportDataVO>>() {
                        }.getType(),
                (request, response) -> mView.requestWarnDataSuccess(response.getData()));
        // A progress dialog is shown only on request. The refresh layout goes to post together
        // with the DTO.
        if (isNeedLoadding)
            req.showProgress(mView.getContext());
        req.url(CommonUrl.WARN_REPORT_DATA)
                .post(dto, refreshLayout);
    }
}
