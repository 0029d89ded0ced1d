/*
 * Posts the statistics DTO to the team report endpoint, showing a progress indicator on the view's
 * context. The request is tagged with the view's net tag, and the decoded list is handed to
 * requestDataSuccess.
 */
package com.brarerix.common.data_home.report.team;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.model.request.data_meeting.DataStatisticsDTO;
import com.brarerix.common.model.result.data_report.TeamReportDataVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class TeamReportPresenter extends BasePresenterImpl<TeamReportContract.View>
        implements TeamReportContract.Presenter{
    @Override
    public void requestData(DataStatisticsDTO dto) {
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<TeamReportDataVO>>>(){}.getType(),
                (request, response) -> {
                    // The list is passed on as decoded and may be null or empty; the view checks
                    // for this before routing items.
                    mView.requestDataSuccess(response.getData());
                }).showProgress(mView.getContext()).url("https://bi-api.example/api-bi/api/v1/bi/MyTeamReport").post(dto);
    }
}
