/*
 * Contract for the sale report screen, pairing two presenter requests with two view callbacks.
 * requestIsHaveMyTeam is paired by name with requestIsHaveMyTeamSuccess, which takes a boolean.
 * requestData takes a query DTO and the SmartRefreshLayout in use, and is paired with
 * requestDataSuccess, which takes a list of WorkReportListBean.
 */
package com.brarerix.common.ai_report.sale_report;

import com.brarerix.common.model.request.ai_report.QueryHaveMyTeamDTO;
import com.brarerix.common.model.request.ai_report.WorkReportListDTO;
import com.brarerix.common.model.result.ai_report.WorkReportListBean;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class SaleReportContract {

    interface Presenter extends BasePresenter<View> {

        void requestIsHaveMyTeam(QueryHaveMyTeamDTO queryHaveMyTeamDTO);

        void requestData(SmartRefreshLayout refreshLayout, WorkReportListDTO workReportListDTO);
    }

    interface View extends BaseView {

        void requestIsHaveMyTeamSuccess(boolean result);

        void requestDataSuccess(List<WorkReportListBean> resultData);
    }
}
