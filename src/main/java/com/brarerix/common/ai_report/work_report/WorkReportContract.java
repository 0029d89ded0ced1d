/*
 * MVP contract for the work report screen. The view first asks the presenter whether the user has
 * a team, then asks for the report list. The presenter answers through the two success callbacks,
 * and requestData also receives the refresh layout the request belongs to.
 */
package com.brarerix.common.ai_report.work_report;

import com.brarerix.common.model.request.ai_report.QueryHaveMyTeamDTO;
import com.brarerix.common.model.request.ai_report.WorkReportListDTO;
import com.brarerix.common.model.result.ai_report.WorkReportListBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class WorkReportContract {
    interface View extends BaseView {
        void requestIsHaveMyTeamSuccess(boolean isHave);
        void requestDataSuccess(List<WorkReportListBean> list);
    }

    interface Presenter extends BasePresenter<WorkReportContract.View> {
        void requestIsHaveMyTeam(QueryHaveMyTeamDTO param);
        void requestData(SmartRefreshLayout layout, WorkReportListDTO param);
    }
}
