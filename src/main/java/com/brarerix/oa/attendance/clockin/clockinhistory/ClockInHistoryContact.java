/*
 * Declares the MVP contract for the clock-in history screen: two requests out, four view callbacks
 * back.
 */
package com.brarerix.oa.attendance.clockin.clockinhistory;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.attendance.clockin.model.result.ClockInHistory;
import com.brarerix.oa.attendance.clockin.model.result.ClockInHistoryDayModel;

public interface ClockInHistoryContact {
    interface View extends BaseView {
        void showMyHolidayCalendar(ClockInHistory list);

        void setClockRule(String workTime, Integer ruleType);

        void setAllowReplacement(Integer integer);

        void setHistoryList(ClockInHistoryDayModel histories);
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * month is the "year-month" text built by the activity.
         */
        void requestMyHoliday(String month);

        /**
         * date is in "yyyy-MM-dd HH:mm:ss" and goes into the request body.
         */
        void requestHistory(String date);
    }
}
