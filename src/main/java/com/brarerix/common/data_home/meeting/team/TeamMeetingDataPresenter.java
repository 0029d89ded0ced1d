/*
 * Posts the DTO as the request body to the team meeting statistics endpoint, shows a progress
 * indicator on the view's context and tags the call with the view's net tag. On success, it hands
 * the response's data list straight to the view.
 */
package com.brarerix.common.data_home.meeting.team;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.model.request.data_meeting.DataStatisticsDTO;
import com.brarerix.common.model.result.data_meeting.DataMeetingListVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Desc 组织下会议明细页面
 */

public class TeamMeetingDataPresenter extends BasePresenterImpl<TeamMeetingDataContract.View> implements TeamMeetingDataContract.Presenter {

    @Override
    public void requestData(DataStatisticsDTO dto) {
        // The anonymous TypeToken subclass keeps the full generic type
        // Response<List<DataMeetingListVO>>, which Gson needs to decode the nested list.
        HttpClient.request(mView.getNetTag(), new TypeToken<Response<List<DataMeetingListVO>>>() {
                }.getType(),
                (request, response) -> {
                    mView.requestDataSuccess(response.getData());
                })
                .showProgress(mView.getContext())
                .url("https://api.example/api-bi/api/v1/bi/MyTeamMetting")
                .post(dto);
    }

}
