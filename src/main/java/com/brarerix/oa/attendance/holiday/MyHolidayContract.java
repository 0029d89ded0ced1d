/*
 * Declares both sides of the holiday screen: the presenter fetches the holiday list and one
 * month's marked dates, and the view receives them as a list and as a calendar map.
 */
package com.brarerix.oa.attendance.holiday;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.model.HolidayItemModel;
import com.haibin.calendarview.Calendar;

import java.util.List;
import java.util.Map;

public class MyHolidayContract {

    interface View extends BaseView {
        /**
         * 我的休假的日历
         */
        void showMyHolidayCalendar(Map<String, Calendar> calendarRange);

        /**
         * 请假信息
         */
        void showMyHolidayList(List<HolidayItemModel> sourceModelList);
    }

    interface Presenter extends BasePresenter<View> {

        void requestHoliday();

        void requestMyHoliday(String format);
    }
}
