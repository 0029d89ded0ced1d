/*
 * Defines the view and presenter pair for creating a custom AI report. The presenter fetches the
 * configurable modules and submits the chosen settings, and each success is reported back through
 * the matching view callback.
 */
package com.brarerix.common.ai_report.ai_report_custom.create;

import com.brarerix.common.model.result.ai_report.AiReportMoulesListVO;
import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class AiReportCustomCreateContract {

    interface View extends BaseView {
        /**
         * 获取自定义报告可配置参数成功
         * @param data
         */
        void getCustomReportModulesSuccess(AiReportMoulesListVO data);
        /**
         * 自定义AI报告成功
         */
        void customReportSuccess();
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * 获取自定义报告可配置参数
         */
        void getCustomReportModules();

        /**
         * 自定义AI报告
         * @param dto
         */
        void customReport(CustomReportDTO dto);
    }

}
