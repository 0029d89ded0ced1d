/*
 * An empty MVP contract, whose View and Presenter only satisfy the base fragment's generic types.
 */
package com.brarerix.oa.attendance.statistics.team.day.fragment;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;

public class TeamDayAttendanceStatisticsFragmentContract {
    interface View extends BaseView{

    }

    interface Presenter extends BasePresenter<View>{

    }
}
