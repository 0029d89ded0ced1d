/*
 * Pairs the presenter's single request method with the view callback that receives the team rows,
 * so the activity and presenter talk only through these two interfaces.
 */
package com.brarerix.oa.attendance.statistics.team.some;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.attendance.statistics.team.model.TeamAttendanceModel;
import com.brarerix.oa.model.request.data.AttendanceStatisticsDTO;

import java.util.List;

public class TeamSomeAttendanceStatisticsContract {
    interface Presenter extends BasePresenter<TeamSomeAttendanceStatisticsContract.View> {
        void requestData(AttendanceStatisticsDTO data);
    }

    interface View extends BaseView {
        void requestDataSuccess(List<TeamAttendanceModel> result);
    }
}
