/*
 * Loads schedule data over HTTP and turns it into what the schedule list screen shows. Each query
 * reports back through a View callback. List queries first pass through parseResToList, which
 * flattens date groups into header rows and item rows, checking the view's current list so that a
 * date already headed there gets no second header. A first load clears that view list in place,
 * while paging in earlier or later days keeps it. mMap collects calendar marks and is handed whole
 * to the view.
 */
package com.brarerix.oa.schedule.home;

import android.text.TextUtils;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.TimeUtils;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.model.request.HolidayRequest;
import com.brarerix.oa.schedule.modle.ScheduleCalendarTag;
import com.brarerix.oa.schedule.modle.ScheduleEntity;
import com.brarerix.oa.schedule.modle.ScheduleListEntity;
import com.brarerix.oa.schedule.modle.ScheduleRes;
import com.brarerix.oa.schedule.modle.result.ScheduleGroupData;
import com.google.gson.reflect.TypeToken;
import com.haibin.calendarview.Calendar;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

/**
 * Description:日程列表页 P 实现类
 */
public class SchedulePresenter extends BasePresenterImpl<ScheduleContract.View>
        implements ScheduleContract.Presenter {
    /**
     * Accumulates one mark per parsed tag across calls; nothing shown clears it, so marks from
     * earlier loads stay.
     */
    private Map<String, Calendar> mMap = new HashMap<>();

    @Override
    public void queryScheduleList(String time) {
        String userId = SharedUtils.getUserId();
        HttpClient
                .<ScheduleRes>request(mView.getNetTag(),
                        new TypeToken<Response<ScheduleRes>>() {}.getType(),
                        (request, response) -> {
                            if (response != null && response.getData() != null) {
                                // true marks a first load, so the view's current list is emptied
                                // before headers are checked.
                                List<ScheduleListEntity> scheduleListEntities = parseResToList(response.getData().getData(),true, time);
                                mView.setScheduleList(scheduleListEntities);
                            }
                        }
                ).onFailure((failure) -> {
            // A failure reports an empty list instead of leaving the view without a callback.
            mView.setScheduleList(new ArrayList<>());
        }).url("https://oa-api.example/api-schedule/v1/feign/oa/schedule/queryAfterSchedule").showProgress(mView.getContext())
                .get(time, userId, "0");
    }

    @Override
    public void deleteSchedule(String id, String userId) {
        HttpClient
                .request(mView.getNetTag(),
                        new TypeToken<Response<String>>() {}.getType(),
                        (request, response) -> {
                            // deleteSuccess receives the id that was asked to be deleted; the
                            // response body is not read.
                            mView.deleteSuccess(id);
                        }
                ).url("https://oa-api.example/api-schedule/v1/feign/oa/schedule/removeSchedule").showProgress(mView.getContext())
                .get(id, userId);
    }

    @Override
    public void queryAfterSchedule(String day, String userId, int type) {
        HttpClient
                .<ScheduleRes>request(mView.getNetTag(),
                        new TypeToken<Response<ScheduleRes>>() {}.getType(),
                        (request, response) -> {
                            List<ScheduleListEntity> list;
                            if (response != null && response.getData() != null) {
                                // false keeps the view's existing rows, so dates already headed
                                // there get no second header when a page is joined to them.
                                list = parseResToList(response.getData().getData(),false, day);
                            } else {
                                list = new ArrayList<>();
                            }
                            // A type of 0 builds the list but calls neither insert method.
                            if (type < 0) {
                                mView.insertTopData(list);
                            } else if (type > 0) {
                                mView.insertBottomData(list);
                            }
                        }
                ).onFailure((failure) -> {
                    if (type < 0) {
                        mView.insertTopData(new ArrayList<>());
                    } else if (type > 0) {
                        mView.insertBottomData(new ArrayList<>());
                    }
                }).url("https://oa-api.example/api-schedule/v1/feign/oa/schedule/queryAfterSchedule")
                .get(day, userId, String.valueOf(type));
    }

    @Override
    public void queryCalendarScheduleTags(String date, String userId) {
        HttpClient
                .request(mView.getNetTag(),
                        new TypeToken<Response<List<ScheduleCalendarTag>>>() {}.getType(),
                        (request, response) -> {
                            if (response != null && response.getData() != null) {
                                mView.queryCalendarScheduleTagsSuccess(response.getData());
                            }
                        }
                ).onFailure((failure) -> {
            // Only the no-data code becomes an empty tag list; any other failure gives the view no
            // callback.
            if (failure.getCode() == HttpFailure.SCHEDULE_NO_DATA) {
                mView.queryCalendarScheduleTagsSuccess(new ArrayList<>());
            }
        }).url("https://oa-api.example/api-schedule/v1/feign/oa/schedule/queryCalendar")
                .get(date, userId);
    }

    @Override
    public void queryDaySchedule(String time) {
        String userId = SharedUtils.getUserId();
        HttpClient
                .<ScheduleRes>request(mView.getNetTag(),
                        new TypeToken<Response<ScheduleRes>>() {}.getType(),
                        (request, response) -> {
                            List<ScheduleListEntity> list;
                            if (response != null && response.getData() != null) {
                                list = parseResToList(response.getData().getData(), true, time);
                            } else {
                                list = new ArrayList<>();
                            }
                            mView.getDayScheduleListSuccess(list);
                        }
                ).onFailure((failure) -> {
                    // On the no-data code, a single empty group for time is built, so
                    // parseResToList still returns that day's header followed by one empty-day
                    // placeholder row, because time equals the day it is compared with.
                    if (failure.getCode() == HttpFailure.SCHEDULE_NO_DATA) {
                        ScheduleRes scheduleRes = new ScheduleRes();
                        List<ScheduleGroupData> data = new ArrayList<>();
                        ScheduleGroupData groupData = new ScheduleGroupData();
                        groupData.setTimeTitle(time);
                        groupData.setLinkedList(new ArrayList<>());
                        data.add(groupData);
                        scheduleRes.setData(data);
                        List<ScheduleListEntity> scheduleListEntities = parseResToList(scheduleRes.getData(),true, time);
                        mView.getDayScheduleListSuccess(scheduleListEntities);
                    }
        }).url("https://oa-api.example/api-schedule/v1/feign/oa/schedule/queryDaySchedule")
                .get(time, userId);
    }

    private void parseCalendarData(List<ScheduleCalendarTag> calendar) {
        // Null or empty input returns before the view is called, so the view keeps whatever map it
        // had.
        if (CollectionUtils.isEmpty(calendar)){
            return;
        }
        for(ScheduleCalendarTag scheduleData : calendar){
                setCalendarSchedule(scheduleData.getScheduleBeginTime());
        }

        mView.setCalendarSchedule(mMap);
    }

    /**
     * 将按日期分组的数据转换为列表数据（日期头 + 日程条目）
     */
    private List<ScheduleListEntity> parseResToList(List<ScheduleGroupData> data, boolean isFirst, String day) {
        List<ScheduleListEntity> list = new ArrayList<>();
        // Null or empty groups return before the view's list is touched, so even a first load
        // leaves the old rows in place.
        if (CollectionUtils.isEmpty(data)){
            return list;
        }
        List<ScheduleListEntity> originList = mView.getOriginScheduleList();
        if (isFirst) {
            // The view's own list is emptied here, so a fresh load does not inherit headers from
            // the previous one.
            originList.clear();
        }
        List<String> headerList = new ArrayList<>();
        // headerList starts with the dates already headed in the view, so rows appended to them
        // skip those headers.
        for (ScheduleListEntity temp : originList) {
            if (temp.isHeader) {
                headerList.add(temp.getTimeTitle());
            }
        }

        // Dates are compared as yyyy-MM-dd strings, so timeTitle must use the same format for the
        // today and day checks to match.
        String today = TimeUtils.dateToString(new Date(), "yyyy-MM-dd");
        // Worked case: with day D1 and groups for today (empty), D2 (two items) and D3 (empty),
        // the result is today's header and placeholder, then D2's header and two item rows, and
        // nothing for D3, giving five entries.
        for (int i = 0; i < data.size(); i++) {
            ScheduleGroupData scheduleData = data.get(i);
            String time = scheduleData.getTimeTitle();
            String week = TimeUtils.dateToWeek(time);
            List<ScheduleEntity> scheduleEntityList = scheduleData.getLinkedList();
            // A group without items is kept only for today or for the requested day, each as a
            // header plus one placeholder row flagged with setTodayEmptyData; any other empty day
            // is dropped.
            if (CollectionUtils.isEmpty(scheduleEntityList)) {
                // Today is checked first and continues at once, adding its header without
                // consulting headerList.
                if (TextUtils.equals(today, time)) {
                    list.add(new ScheduleListEntity(true, today, week));
                    ScheduleEntity scheduleEntity = new ScheduleEntity();
                    scheduleEntity.setTodayEmptyData(true);
                    list.add(new ScheduleListEntity(scheduleEntity));
                    continue;
                } else if (TextUtils.equals(day, time)) {
                    // For the requested day the header is recorded in headerList and the loop
                    // falls through; the header check below then skips it, and the item loop adds
                    // nothing.
                    list.add(new ScheduleListEntity(true, time, week));
                    headerList.add(time);
                    ScheduleEntity scheduleEntity = new ScheduleEntity();
                    scheduleEntity.setTodayEmptyData(true);
                    list.add(new ScheduleListEntity(scheduleEntity));
                } else {
                    continue;
                }
            }

            //如果头数据不包含，则加入一只数据
            if (!headerList.contains(time)) {
                if (TextUtils.equals(today, time)) {
                    list.add(new ScheduleListEntity(true, today, week));
                } else {
                    list.add(new ScheduleListEntity(true, time, week));
                }
            }
            //加入item的数据
            if (!CollectionUtils.isEmpty(scheduleEntityList)) {
                for (ScheduleEntity scheduleEntity : scheduleEntityList) {
                    list.add(new ScheduleListEntity(scheduleEntity));
                }
            }
        }
        return list;
    }


    /**
     * 显示日程圆点
     */
    private void setCalendarSchedule(String time) {
        if(TextUtils.isEmpty(time)){
            return;
        }
        // Only the part before the first space is used, so a value holding a date and a clock time
        // is cut down to its date.
        String[] date = time.split(" ");
        // A value made only of spaces splits into an empty array, because split drops trailing
        // empty strings, and it is skipped here.
        if(date.length <= 0){
            return;
        }
        java.util.Calendar calendar = TimeUtils.dateToCalendar(date[0]);
        // An unparseable date comes back null and adds no mark.
        if(calendar == null){
            return;
        }
        int year = calendar.get(java.util.Calendar.YEAR);
        // java.util.Calendar counts months from 0, so January's 0 becomes 1 here.
        int month = calendar.get(java.util.Calendar.MONTH) + 1;
        int day = calendar.get(java.util.Calendar.DATE);
        // The key is the text form of one mark calendar, and the value is a second calendar for
        // the same day with a different color and text.
        mMap.put(getSchemeCalendar(year, month, day, 0xffe69138, "事")
                .toString(), getSchemeCalendar(year, month, day, 0xffdf1356, "议"));
    }


    /**
     * Builds a day with a primary scheme color and text, plus three extra schemes: one empty and
     * two sharing one fixed color.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(text);
        calendar.addScheme(new Calendar.Scheme());
        calendar.addScheme(0xff008800, "假");
        calendar.addScheme(0xff008800, "节");
        return calendar;
    }

    @Override
    public void requestMyHoliday(String date) {
        HttpClient.request(
                mView.getNetTag(),
                new TypeToken<Response<List<String>>>() {}.getType(),
                (request, response) -> {
                    // The response payload goes to the view unchanged; the request wraps the given
                    // date in HolidayRequest and is sent as a POST.
                    mView.showMyHolidayCalendarSuccess(response.getData());
                })
                .url("https://oa-api.example/api-attendance/v1/feign/oa/attendance/appHoliday/list")
                .showProgress(mView.getContext())
                .post(new HolidayRequest(date));
    }

    /**
     * Builds a day that carries a single scheme text with the given color, without the extra
     * schemes that getSchemeCalendar adds.
     */
    private Calendar getHolidaySchemeCalendar(int year, int month, int day, int color) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme("假");
        return calendar;
    }
}
