/*
 * Attendance statistics presenter that adds nothing to BasePresenterImpl beyond binding the
 * contract's View.
 */
package com.brarerix.oa.attendance.statistics;

import com.brarerix.mvp.BasePresenterImpl;

public class AttendanceStatisticsPresenter extends BasePresenterImpl<AttendanceStatisticsContract.View> implements AttendanceStatisticsContract.Presenter {
}
