/*
 * Pairs presenter and view interfaces, neither adding methods beyond the base MVP types.
 */
package com.brarerix.common.ai_report.ai_report_new_detail_fragment;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class AIReportNewDetailContract {

    interface Presenter extends BasePresenter<View> {

    }

    interface View extends BaseView {

    }
}
