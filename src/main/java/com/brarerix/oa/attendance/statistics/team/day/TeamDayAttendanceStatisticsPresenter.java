/*
 * Posts the attendance request and passes the parsed result to the view. A progress indicator is
 * shown while the call runs, and the call is tagged with the view's network tag.
 */
package com.brarerix.oa.attendance.statistics.team.day;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.attendance.statistics.team.model.TeamAttendanceModel;
import com.brarerix.oa.model.request.data.AttendanceStatisticsDTO;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class TeamDayAttendanceStatisticsPresenter extends BasePresenterImpl<TeamDayAttendanceStatisticsContract.View> implements TeamDayAttendanceStatisticsContract.Presenter {

    @Override
    public void requestData(AttendanceStatisticsDTO dto) {
        // The Gson TypeToken keeps the generic type, so the body is parsed as
        // Response<List<TeamAttendanceModel>> rather than raw maps.
        Type type = new TypeToken<Response<List<TeamAttendanceModel>>>() {}.getType();
        HttpClient.request(mView.getNetTag(), type, (request, response) -> {
            // getData() may be null. The activity's requestDataSuccess checks for that and ignores
            // a null or empty list.
            mView.requestDataSuccess(response.getData());
        }).showProgress(mView.getContext()).url("https://oa-api.example/api-bi/api/v1/bi/MyTeamAttendance").post(dto);
    }
}
