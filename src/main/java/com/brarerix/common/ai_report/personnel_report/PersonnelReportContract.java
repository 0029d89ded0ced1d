/*
 * Contract for the personnel report: the presenter declares requestData and the view declares
 * requestDataSuccess.
 */
package com.brarerix.common.ai_report.personnel_report;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class PersonnelReportContract {

    interface Presenter extends BasePresenter<View> {

        void requestData();

    }

    interface View extends BaseView {

        void requestDataSuccess();

    }
}
