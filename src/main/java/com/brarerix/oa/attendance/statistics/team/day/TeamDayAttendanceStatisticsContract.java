/*
 * Declares the screen's MVP contract: the presenter takes one request DTO, and the view receives
 * the parsed team attendance list in a single callback.
 */
package com.brarerix.oa.attendance.statistics.team.day;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.attendance.statistics.team.model.TeamAttendanceModel;
import com.brarerix.oa.model.request.data.AttendanceStatisticsDTO;

import java.util.List;

public class TeamDayAttendanceStatisticsContract {
    interface View extends BaseView{

        void requestDataSuccess(List<TeamAttendanceModel> list);
    }

    interface Presenter extends BasePresenter<View>{

        void requestData( AttendanceStatisticsDTO dto);
    }
}
