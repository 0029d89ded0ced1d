/*
 * Empty MVP contract linking the settings activity's view to its presenter; neither side declares
 * methods.
 */
package com.brarerix.common.ai_report.ai_report_custom.setting;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class AiReportCustomSettingContract {

    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {

    }
}
