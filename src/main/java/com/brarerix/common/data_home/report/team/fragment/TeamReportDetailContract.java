/*
 * Declares the list request a presenter must make with a filter DTO and a refresh layout. It also
 * declares the callback through which the view receives the team report data.
 */
package com.brarerix.common.data_home.report.team.fragment;

import com.brarerix.common.model.request.data_report.TeamReportListDTO;
import com.brarerix.common.model.result.data_report.TeamReportDataVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TeamReportDetailContract {

    interface Presenter extends BasePresenter<View> {

        void requestList(SmartRefreshLayout smartRefreshLayout, boolean reset, TeamReportListDTO teamReportListDTO);
    }

    interface View extends BaseView {
        // 获取列表成功
        void requestListSuccess(TeamReportDataVO data);
    }
}
