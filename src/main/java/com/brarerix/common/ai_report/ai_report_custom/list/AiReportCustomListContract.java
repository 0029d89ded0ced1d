/*
 * Declares the list screen's view and presenter pair. The presenter loads one page of custom
 * reports for a request DTO and passes the parsed result back through requestDataSuccess.
 */
package com.brarerix.common.ai_report.ai_report_custom.list;

import com.brarerix.common.model.request.ai_report.AiReportCustomListDTO;
import com.brarerix.common.model.result.ai_report.AiReportCustomDataVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AiReportCustomListContract {
    interface View extends BaseView {
        /**
         * 加载数据成功
         * @param dataVo 数据
         */
        void requestDataSuccess(AiReportCustomDataVO dataVo);
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * 加载数据
         */
        void requestData(AiReportCustomListDTO dto, SmartRefreshLayout refreshLayout, boolean showProgress);
    }

}
