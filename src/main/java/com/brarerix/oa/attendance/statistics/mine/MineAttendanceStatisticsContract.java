/*
 * Declares the personal attendance screen contract: the presenter sends a request DTO, and the
 * view gets the parsed statistics model back through requestDataSuccess.
 */
package com.brarerix.oa.attendance.statistics.mine;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.attendance.statistics.AttendanceStatisticsModelNew;
import com.brarerix.oa.model.request.data.AttendanceStatisticsDTO;

/**
 * @desc : 我的考勤   事件契约
 */
public class MineAttendanceStatisticsContract {

    interface View extends BaseView {

        /**
         * Receives the response's data payload, which may be null; the activity handles that case.
         */
        void requestDataSuccess(AttendanceStatisticsModelNew statisticsModel);
    }

    interface Presenter extends BasePresenter<View> {

        void requestData(AttendanceStatisticsDTO dto);
    }
}
