/*
 * Presenter for the personnel report contract; its requestData override performs no work and calls
 * no view method.
 */
package com.brarerix.common.ai_report.personnel_report;

import com.brarerix.mvp.BasePresenterImpl;

@SuppressWarnings("ALL")
public class PersonnelReportPresenter extends BasePresenterImpl<PersonnelReportContract.View> implements PersonnelReportContract.Presenter{

    @Override
    public void requestData() {

    }
}
