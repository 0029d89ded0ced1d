/*
 * Sends the team report list request, tagged with the view's network tag. The reply is parsed as a
 * Response of TeamReportDataVO, and its data is handed to the view's requestListSuccess.
 */
package com.brarerix.common.data_home.report.team.fragment;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.model.request.data_report.TeamReportListDTO;
import com.brarerix.common.model.result.data_report.TeamReportDataVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TeamReportDetailPresenter extends BasePresenterImpl<TeamReportDetailContract.View> implements TeamReportDetailContract.Presenter {


    @Override
    public void requestList(SmartRefreshLayout smartRefreshLayout, boolean showProgress, TeamReportListDTO dto) {
        Request request = HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<TeamReportDataVO>>() {
                }.getType(),
                (request1, response) -> mView.requestListSuccess(response.getData()));
        // A progress indicator tied to the view's context is shown only when the flag is true.
        if (showProgress) {
            request.showProgress(mView.getContext());
        }
        // The filter DTO is posted as the body, with the refresh layout passed along to the
        // request.
        request.url("https://api.example/api-firm/v1/base/searchMineAttention")
                .post(dto, smartRefreshLayout);
    }


}
