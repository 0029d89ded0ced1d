/*
 * Posts the statistics request with a progress indicator and passes the parsed response data to
 * the view.
 */
package com.brarerix.common.data_home.meeting.mine;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.common.model.request.data_meeting.DataStatisticsDTO;
import com.brarerix.common.model.result.data_meeting.DataMeetingListVO;
import com.brarerix.mvp.BasePresenterImpl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 我的会议数据
 */

public class MineMeetingDataPresenter extends BasePresenterImpl<MineMeetingDataContract.View> implements MineMeetingDataContract.Presenter {


    @Override
    public void requestData(DataStatisticsDTO dataStatisticsDTO) {
        // The TypeToken makes the client parse the body as Response<List<DataMeetingListVO>>. The
        // view's network tag is passed along with the request.
        HttpClient.request(mView.getNetTag(),
                new TypeToken<Response<List<DataMeetingListVO>>>() {
                }.getType(), (request, response) ->
                {
                    // The data is forwarded without checks, so the view must handle a null or
                    // empty list itself.
                    mView.requestDataSuccess(response.getData());

                })
                .showProgress(mView.getContext())
                .url("https://api.example/api-bi/api/v1/bi/MyTeamMetting")
                .post(dataStatisticsDTO);
    }

}
