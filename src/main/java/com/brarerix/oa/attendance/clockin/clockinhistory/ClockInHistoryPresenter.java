/*
 * Sends the clock-in history screen's two network requests and hands the parsed results to the
 * view. Each callback checks that both the system code and the business code equal 200 before
 * calling the view; any other response only shows the server message as a toast. requestHistory
 * splits one ClockRuleModel into rule text, replacement flag and day entries, in that order, and
 * clears the list on failure.
 */
package com.brarerix.oa.attendance.clockin.clockinhistory;

import com.brarerix.base.network.HttpClient;
import com.brarerix.base.network.response.Response;
import com.brarerix.base.utils.DateTimeFormatUtil;
import com.brarerix.mvp.BasePresenterImpl;
import com.brarerix.oa.attendance.clockin.model.request.ClockHistoryRequest;
import com.brarerix.oa.attendance.clockin.model.request.ClockRuleRequest;
import com.brarerix.oa.attendance.clockin.model.result.ClockInHistory;
import com.brarerix.oa.attendance.clockin.model.result.ClockInHistoryDayModel;
import com.brarerix.oa.attendance.clockin.model.result.ClockRuleModel;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.lang.reflect.Type;
import java.util.Date;

public class ClockInHistoryPresenter extends BasePresenterImpl<ClockInHistoryContact.View> implements ClockInHistoryContact.Presenter {

    /**
     * Success value required in both sysCode and code.
     */
    private final int code = 200;

    /**
     * Sends the month text as the first field of ClockHistoryRequest with the second left null.
     */
    @Override
    public void requestMyHoliday(String month) {
        // The anonymous TypeToken subclass keeps the generic Response<ClockInHistory> type so Gson
        // can build the nested data object.
        Type type = new TypeToken<Response<ClockInHistory>>() {
        }.getType();

        // This request shows a progress indicator on the view's context, unlike requestHistory.
        HttpClient.request(mView.getNetTag(), type, (request, t) -> {
                    if (t.getSysCode() == code && t.getCode() == code) {
                        mView.showMyHolidayCalendar(t.getData());
                    } else {
                        ToastUtils.show(t.getMessage());
                    }
                })

                .url("https://api.attendance.example/api-attendance/v1/feign/oa/attendance/clockcard/queryhistorypunchcard")
                .showProgress(mView.getContext())
                .post(new ClockHistoryRequest(month, null));
    }

    /**
     * 请求考勤记录
     */
    @Override
    public void requestHistory(String date) {
        Type type = new TypeToken<Response<ClockRuleModel>>() {
        }.getType();

        // The body pairs the current time with the selected date, both as "yyyy-MM-dd HH:mm:ss".
        HttpClient.request(mView.getNetTag(), type, (request, t) -> {
                    if (t.getSysCode() == code && t.getCode() == code) {
                        ClockRuleModel result = t.getData();
                        ClockInHistoryDayModel data = new ClockInHistoryDayModel();
                        // Only the entries list is copied into the day model; rule text and card
                        // count go through their own view calls.
                        data.setOaEmployeePunchCardVoLists(result.getOaEmployeePunchCardVos());

                        mView.setClockRule(result.getWorkTime(), result.getRuleType());
                        // Must come before setHistoryList, which re-applies the stored flag to the
                        // adapter.
                        mView.setAllowReplacement(result.getCardCount());
                        mView.setHistoryList(data);
                    } else {
                        ToastUtils.show(t.getMessage());
                        // Null clears the list so an earlier day's entries are not left showing
                        // after a failed request.
                        mView.setHistoryList(null);
                    }
                })

                .url("https://api.attendance.example/api-attendance/v1/feign/oa/attendance/queryEmployeeclockcard/clockrule")
                .postOrigin(new ClockRuleRequest(DateTimeFormatUtil.getSimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), date));
    }
}
