/*
 * Pairs the report screen's view, which receives the permission flag, with the presenter that
 * queries it.
 */
package com.brarerix.oa.report.main;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class ReportMainContract {
    interface View extends BaseView {
        void queryAppModelCode(boolean hasPermission);
    }

    interface Presenter extends BasePresenter<View> {
        void queryAppModelCode();
    }
}
