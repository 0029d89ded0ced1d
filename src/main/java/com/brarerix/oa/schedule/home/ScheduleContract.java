/*
 * Declares both sides of the schedule list screen: the presenter runs queries and deletes, then
 * reports back through the view callbacks. The view also exposes its live list, which the
 * presenter reads to find existing date headers.
 */
package com.brarerix.oa.schedule.home;

import com.brarerix.mvp.BasePresenter;
import com.brarerix.mvp.BaseView;
import com.brarerix.oa.schedule.modle.ScheduleCalendarTag;
import com.brarerix.oa.schedule.modle.ScheduleListEntity;
import com.haibin.calendarview.Calendar;

import java.util.List;
import java.util.Map;

/**
 * Description:日程列表页
 */
public interface ScheduleContract {

    interface View extends BaseView {
        void setScheduleList(List<ScheduleListEntity> list);

        void setCalendarSchedule(Map<String, Calendar> map);

        List<ScheduleListEntity> getOriginScheduleList();

        /**
         * Receives the rows for a negative type in queryAfterSchedule; insertBottomData receives
         * them for a positive type.
         */
        void insertTopData(List<ScheduleListEntity> insertList);

        void insertBottomData(List<ScheduleListEntity> insertList);

        void deleteSuccess(String id);

        void queryCalendarScheduleTagsSuccess(List<ScheduleCalendarTag> list);

        void getDayScheduleListSuccess(List<ScheduleListEntity> list);

        void showMyHolidayCalendar(Map<String, Calendar> map);

        void showMyHolidayCalendarSuccess(List<String> holidayList);
    }

    interface Presenter extends BasePresenter<View> {
        void queryScheduleList(String time);

        void deleteSchedule(String id, String userId);

        /**
         * The sign of type picks the direction: below zero feeds insertTopData, above zero feeds
         * insertBottomData, and zero reaches neither.
         */
        void queryAfterSchedule(String day, String userId, int type);

        void queryCalendarScheduleTags(String date, String userId);

        void queryDaySchedule(String time);

        void requestMyHoliday(String time);
    }
}
