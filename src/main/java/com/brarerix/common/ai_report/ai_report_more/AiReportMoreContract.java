/*
 * Declares the view and presenter pair for the more-reports screen. The presenter takes a list
 * request and a refresh layout, and answers through the view's single callback.
 */
package com.brarerix.common.ai_report.ai_report_more;

import com.brarerix.common.model.request.ai_report.AiReportListDTO;
import com.brarerix.common.model.result.ai_report.AiReportMoreDataVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AiReportMoreContract {

    interface View extends BaseView {

        void requestDataSuccess(AiReportMoreDataVO aiReportMoreDataVO);
    }

    interface Presenter extends BasePresenter<View> {

        void requestData(AiReportListDTO aiReportListDTO, SmartRefreshLayout refreshLayout, boolean isShowDialog);
    }
}
