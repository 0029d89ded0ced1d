/*
 * Empty presenter for the person detail screen, which takes its data from a static hand-off rather
 * than a request.
 */
package com.brarerix.common.data_home.report.team.detail_person;

import com.brarerix.mvp.BasePresenterImpl;

public class TeamPersonReportDetailPresenter extends BasePresenterImpl<TeamPersonReportDetailContract.View> implements TeamPersonReportDetailContract.Presenter {


    public TeamPersonReportDetailPresenter() {
    }


}
