/*
 * Fetches holiday data over HTTP for MyHolidayContract.View. requestHoliday posts a request with
 * no date and hands the returned HolidayItemModel list straight to the view. requestMyHoliday
 * posts the given year-month and turns the returned date strings into marked calendar days. Both
 * show progress on the view's context and tag the request with the view's net tag.
 */
package com.brarerix.oa.attendance.holiday;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.R;
import com.brarerix.oa.model.HolidayItemModel;
import com.brarerix.oa.model.request.HolidayRequest;
import com.google.gson.reflect.TypeToken;
import com.haibin.calendarview.Calendar;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

public class MyHolidayPresenter extends BasePresenterImpl<MyHolidayContract.View> implements MyHolidayContract.Presenter {

    @Override
    public void requestMyHoliday(String dateTime) {
        Type resultType = new TypeToken<Response<List<String>>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), resultType, (request, res) -> {
            // The cast matches the Response<List<String>> type token passed to the request.
            List<String> responseData = (List<String>) res.getData();
            // For an empty or null result, showMyHolidayCalendar is called with an empty map, so the
            // calendar drops its earlier marks.
            if (CollectionUtils.isEmpty(responseData)) {
                mView.showMyHolidayCalendar(new HashMap<>());
                return;
            }
            Map<String, Calendar> calendars = new HashMap<>();
            String[] dateSplit;
            for (String date : responseData) {
                // Each entry must split on "-" into exactly three parts, read as year, month and
                // day; other entries are skipped.
                dateSplit = date.split("-");
                if (dateSplit.length != 3) {
                    continue;
                }
                Calendar calendar = getSchemeCalendar(Integer.parseInt(dateSplit[0]), Integer.parseInt(dateSplit[1]),
                        Integer.parseInt(dateSplit[2]), R.color.colorAccent);
                // Keyed by Calendar.toString(), so a date returned twice ends up as one entry.
                calendars.put(calendar.toString(), calendar);
            }
            mView.showMyHolidayCalendar(calendars);
        }).url("https://attendance-api.example/api-attendance/v1/feign/oa/attendance/appHoliday/list")
                .showProgress(mView.getContext())
                .post(new HolidayRequest(dateTime));
    }

    @Override
    public void requestHoliday() {
        Type resultType = new TypeToken<Response<List<HolidayItemModel>>>() {
        }.getType();
        HttpClient.request(mView.getNetTag(), resultType, (request, res) -> {
            // The list is passed to the view as returned, without filtering or sorting.
            mView.showMyHolidayList((List<HolidayItemModel>) res.getData());
        }).url("https://attendance-api.example/api-attendance/v1/feign/oa/attendance/appMyHoliday/list")
                .showProgress(mView.getContext())
                .post(new HolidayRequest(null));
    }


    /**
     * Builds a CalendarView mark for one day with the scheme text "假"; the month is kept exactly
     * as parsed from the date string.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme("假");
        return calendar;
    }

}
