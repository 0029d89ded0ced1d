/*
 * Declares the empty presenter and view interfaces that pair the person detail activity with its
 * presenter.
 */
package com.brarerix.common.data_home.report.team.detail_person;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class TeamPersonReportDetailContract {

    interface Presenter extends BasePresenter<View> {

    }

    interface View extends BaseView {
    }
}
