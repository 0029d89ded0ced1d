/*
 * Declares the MVP pair for the team report screen: the presenter takes the statistics DTO, and
 * the view receives the list of report data per report type.
 */
package com.brarerix.common.data_home.report.team;

import com.brarerix.common.model.request.data_meeting.DataStatisticsDTO;
import com.brarerix.common.model.result.data_report.TeamReportDataVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

import java.util.List;

public class TeamReportContract {
    interface View extends BaseView {
        void requestDataSuccess(List<TeamReportDataVO> list);
    }

    interface Presenter extends BasePresenter<View> {
        void requestData(DataStatisticsDTO dto);
    }
}
