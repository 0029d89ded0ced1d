/*
 * Presenter for the settings activity; it adds nothing to BasePresenterImpl and makes no requests.
 */
package com.brarerix.common.ai_report.ai_report_custom.setting;

import com.brarerix.mvp.BasePresenterImpl;

public class AiReportCustomSettingPresenter extends BasePresenterImpl<AiReportCustomSettingContract.View> implements AiReportCustomSettingContract.Presenter {

}
