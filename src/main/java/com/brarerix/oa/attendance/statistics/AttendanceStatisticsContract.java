/*
 * Pairs the attendance statistics presenter and view interfaces; neither adds methods beyond its
 * base.
 */
package com.brarerix.oa.attendance.statistics;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class AttendanceStatisticsContract {
    interface Presenter extends BasePresenter<View> {
    }

    interface View extends BaseView {
    }
}
