/*
 * Pairs the warning list screen with its presenter. The view receives the parsed page of reports.
 * The presenter takes the query, the refresh layout and a progress-dialog flag.
 */
package com.brarerix.common.warn_report_new.list;

import com.brarerix.common.model.request.warn_report.WarnReportDataDTO;
import com.brarerix.common.model.result.warn_report.WarnReportDataVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WarnReportNewContract {
    interface View extends BaseView {

        void requestWarnDataSuccess(WarnReportDataVO vo);
    }

    interface Presenter extends BasePresenter<View> {

        void requestWarnData(WarnReportDataDTO dto, SmartRefreshLayout refreshLayout, boolean isNeedLoadding);

    }
}
