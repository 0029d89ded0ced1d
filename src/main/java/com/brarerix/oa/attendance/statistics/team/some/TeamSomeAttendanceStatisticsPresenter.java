/*
 * Posts the attendance query for the team screen and hands the parsed row list back to the view.
 */
package com.brarerix.oa.attendance.statistics.team.some;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.request.Request;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.attendance.statistics.team.model.TeamAttendanceModel;
import com.brarerix.oa.model.request.data.AttendanceStatisticsDTO;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class TeamSomeAttendanceStatisticsPresenter extends BasePresenterImpl<TeamSomeAttendanceStatisticsContract.View> implements TeamSomeAttendanceStatisticsContract.Presenter {
    @Override
    public void requestData(AttendanceStatisticsDTO data) {
        // The anonymous TypeToken subclass keeps the full generic type, so the JSON body is parsed
        // as a list of rows rather than raw maps.
        Type type = new TypeToken<Response<List<TeamAttendanceModel>>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), type, (Request request, Response<List<TeamAttendanceModel>> response) -> {
            // Only the data payload is forwarded, and the view's callback accepts a null or empty
            // payload.
            mView.requestDataSuccess(response.getData());
        }).showProgress(mView.getContext()).url("https://oa-api.example/api-bi/api/v1/bi/MyTeamAttendance").post(data);
    }
}
