/*
 * Declares the contract for the AI report screen: the presenter checks CRM access and reports the
 * result back through the view.
 */
package com.brarerix.common.ai_report.ai_report;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class AIReportContract {
    interface View extends BaseView {
        /**
         * 是否有CRM权限
         * @param isHaveCrmLimit
         */
        void queryIsHaveCrmLimitSuccess(boolean isHaveCrmLimit);
    }

    interface Presenter extends BasePresenter<View> {
        void queryIsHaveCrmLimit();
    }
}
