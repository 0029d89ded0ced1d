/*
 * A presenter with no behaviour, present only to meet the base fragment's generic types.
 */
package com.brarerix.oa.attendance.statistics.team.day.fragment;

import com.brarerix.mvp.BasePresenterImpl;

public class TeamDayAttendanceStatisticsFragmentPresenter extends BasePresenterImpl<TeamDayAttendanceStatisticsFragmentContract.View> implements TeamDayAttendanceStatisticsFragmentContract.Presenter {

}
