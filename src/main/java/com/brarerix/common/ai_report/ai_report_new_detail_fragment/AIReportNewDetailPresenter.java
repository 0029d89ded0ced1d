/*
 * Presenter bound to the contract's view, with all behaviour inherited from BasePresenterImpl.
 */
package com.brarerix.common.ai_report.ai_report_new_detail_fragment;

import com.brarerix.mvp.BasePresenterImpl;

public class AIReportNewDetailPresenter extends BasePresenterImpl<AIReportNewDetailContract.View> implements AIReportNewDetailContract.Presenter {

}
