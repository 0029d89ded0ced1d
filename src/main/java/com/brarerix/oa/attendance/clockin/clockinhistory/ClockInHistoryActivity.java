/*
 * Shows a month calendar of attendance marks and the punch-card entries for one selected day, as
 * the view half of an MVP pair with ClockInHistoryPresenter. Month changes and onResume ask the
 * presenter for a month's rest days and punch history, which come back through
 * showMyHolidayCalendar and are turned into calendar scheme marks. Tapping a day, and onResume,
 * request that day's rule and records, which arrive through setClockRule, setAllowReplacement and
 * setHistoryList in that order. The flag from setAllowReplacement is kept in a field and gates the
 * row action that opens ReissueCardActivity, and a flagged replenishment event closes the screen.
 */
package com.brarerix.oa.attendance.clockin.clockinhistory;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.DateTimeFormatUtil;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.TimeUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.approval.reissue_card.ReissueCardActivity;
import com.brarerix.oa.attendance.clockin.clockinmain.ClockInHistoryAdapter;
import com.brarerix.oa.attendance.clockin.model.result.ClockInHistory;
import com.brarerix.oa.attendance.clockin.model.result.ClockInHistoryDayModel;
import com.brarerix.oa.attendance.clockin.model.result.ClockInWorkTimeModel;
import com.brarerix.oa.attendance.clockin.model.result.ClockRuleModel;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

public class ClockInHistoryActivity extends BaseMVPActivity<ClockInHistoryContact.View, ClockInHistoryPresenter>
        implements BaseQuickAdapter.OnItemChildClickListener, Comparator<Calendar>, ClockInHistoryContact.View,
        CalendarView.OnCalendarInterceptListener, CalendarView.OnMonthChangeListener, CalendarView.OnCalendarSelectListener {

    private CalendarView calendarView;
    private TextView tvRuleDetail;
    private ClockInHistoryAdapter historyAdapter;

    /**
     * Rest days keyed by the Calendar's toString(); days with punch history are removed from here
     * before the remainder is merged into schemeDays. Neither map is cleared in the code shown, so
     * entries from earlier responses stay and are handed to setSchemeDate again.
     */
    private Map<String, Calendar> offDays = new HashMap<>();
    /**
     * All marks passed to calendarView.setSchemeDate, keyed the same way; a later put for the same
     * key replaces the earlier mark.
     */
    private Map<String, Calendar> schemeDays = new HashMap<>();
    /**
     * Selected date in "yyyy-MM-dd HH:mm:ss", starting as now; setHistoryList reformats it with
     * that exact pattern, so any new value must keep it.
     */
    private String mCurrentSelectDate = DateTimeFormatUtil.getSimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

    /**
     * Stays false until the first history response reaches setAllowReplacement, so the reissue
     * action is closed until then.
     */
    private boolean allowReplacement = false;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_clock_in_history;
    }

    @Override
    protected void initView() {
        OAUtils.rxLocationPermissions(ClockInHistoryActivity.this);

        calendarView = findViewById(R.id.calendar_view);
        tvRuleDetail = findViewById(R.id.tv_rule_detail);

        RecyclerView rvHistory = findViewById(R.id.rv_history);
        rvHistory.setLayoutManager(new LinearLayoutManager(this));
        rvHistory.setAdapter(historyAdapter = new ClockInHistoryAdapter());
    }

    @Override
    protected void initData() {
        getTopbarView().title(getString(R.string.oa_year_month_format, calendarView.getCurYear(), calendarView.getCurMonth()));

        calendarView.scrollToCurrent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run again each time the screen returns, for example after
        // ReissueCardActivity; holidays use the calendar's current year and month, not the month
        // being viewed, while history uses the selected date.
        int year = calendarView.getCurYear();
        String month = TimeUtils.intMonthToZeroTypeMonth(calendarView.getCurMonth());
        mPresenter.requestMyHoliday(year + "-" + month);
        mPresenter.requestHistory(mCurrentSelectDate);
    }

    /**
     * Builds a fresh library Calendar with only date, colour and scheme text; the scheme text is
     * the tag that picks which mark is drawn.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String scheme) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(scheme);
        return calendar;
    }

    @Override
    protected void initListener() {
        calendarView.setOnCalendarInterceptListener(this);
        calendarView.setOnMonthChangeListener(this);
        calendarView.setOnCalendarSelectListener(this);
        historyAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void showMyHolidayCalendar(ClockInHistory list) {
        java.util.Calendar cal = java.util.Calendar.getInstance();
        if (list == null) return;

        List<Calendar> dayList = new ArrayList<>();

        // Each rest day string must split on "-" into exactly three parts (year, month, day) or it
        // is skipped; a non-numeric part makes parseInt throw.
        List<String> holidays = list.getRestHoliday();
        if (CollectionUtils.isNotEmpty(holidays)) {
            for (String holiday : holidays) {
                String[] day = holiday.split("-");
                if (day.length != 3) {
                    continue;
                }

                Calendar calendar = getSchemeCalendar(Integer.parseInt(day[0]), Integer.parseInt(day[1]), Integer.parseInt(day[2]), getResources().getColor(R.color.colorBFC2CC), "OFF_DAY");
                offDays.put(calendar.toString(), calendar);
            }
        }

        List<ClockInHistory.HistoryPunchCardListVosBean> clockHistory = list.getHistoryPunchCardListVos();
        if (CollectionUtils.isNotEmpty(clockHistory)) {
            for (ClockInHistory.HistoryPunchCardListVosBean history : clockHistory) {
                // Unlike holidays, ymd is not length-checked, so it must hold three "-" separated
                // numbers.
                String[] day = history.getYmd().split("-");

                // Built only as a lookup key: a day with punch history stops being a rest day,
                // which relies on toString() of a Calendar with the same fields matching the
                // stored key.
                Calendar calendar = getSchemeCalendar(Integer.parseInt(day[0]), Integer.parseInt(day[1]), Integer.parseInt(day[2]), getResources().getColor(R.color.colorBFC2CC), "OFF_DAY");
                offDays.remove(calendar.toString());

                // Records with code 300003 get the TAG_INVALID_DAY mark directly; every other
                // record day joins dayList to be grouped into runs below.
                if (history.getCode() == 300003) {
                    Calendar calendar1 = getSchemeCalendar(Integer.parseInt(day[0]), Integer.parseInt(day[1]), Integer.parseInt(day[2]), getResources().getColor(R.color.colorFF6565), "TAG_INVALID_DAY");
                    schemeDays.put(calendar1.toString(), calendar1);
                } else {
                    cal.set(Integer.parseInt(day[0]), Integer.parseInt(day[1]) - 1, Integer.parseInt(day[2]));
                    Calendar calendarInfo = getSchemeCalendar(Integer.parseInt(day[0]), Integer.parseInt(day[1]), Integer.parseInt(day[2]), getResources().getColor(R.color.colorE6F7FF), "TAG_VALID_DAY_SINGLE");
                    dayList.add(calendarInfo);
                }
            }
        }
        // Rest days are merged after the invalid marks, and the valid-day marks below are put
        // last, so they win on any shared key.
        schemeDays.putAll(offDays);

        if (CollectionUtils.isNotEmpty(dayList)) {
            // compare looks only at day of month, so the sort and the one-day-apart checks below
            // treat dayList as days of a single month.
            Collections.sort(dayList, this);
            java.util.Calendar calendar = java.util.Calendar.getInstance();
            Calendar last = null;
            for (int i = 0; i < dayList.size(); i++) {
                Calendar day = dayList.get(i);
                Calendar nextDay = null;
                if (i + 1 < dayList.size()) {
                    nextDay = dayList.get(i + 1);
                }
                calendar.set(day.getYear(), day.getMonth() - 1, day.getDay());
                int weekNumber = calendar.get(java.util.Calendar.DAY_OF_WEEK);
                // Runs join consecutive days within a Monday-to-Sunday week: a day continues from
                // the previous one if exactly one day later and not a Monday, and into the next if
                // exactly one day earlier and not a Sunday. Both gives MID, only the first gives
                // END, only the second gives BEGIN, neither keeps the SINGLE mark. Example with
                // days 3, 4, 5 where 4 is a Monday: 3 is a Sunday so it stays SINGLE, 4 cannot
                // continue from 3 but leads into 5 so it is BEGIN, and 5 is END.
                if ((last != null && day.getDay() - last.getDay() == 1 && weekNumber != java.util.Calendar.MONDAY) || (nextDay != null && nextDay.getDay() - day.getDay() == 1 && weekNumber != java.util.Calendar.SUNDAY)) {
                    if (last != null && day.getDay() - last.getDay() == 1 && weekNumber != java.util.Calendar.MONDAY) {
                        if (nextDay != null && nextDay.getDay() - day.getDay() == 1 && weekNumber != java.util.Calendar.SUNDAY) {
                            Calendar calendar1 = getSchemeCalendar(day.getYear(), day.getMonth(), day.getDay(), getResources().getColor(R.color.colorE6F7FF), "TAG_VALID_DAY_MID");
                            schemeDays.put(calendar1.toString(), calendar1);
                        } else {
                            Calendar calendar1 = getSchemeCalendar(day.getYear(), day.getMonth(), day.getDay(), getResources().getColor(R.color.colorE6F7FF), "TAG_VALID_DAY_END");
                            schemeDays.put(calendar1.toString(), calendar1);
                        }
                    } else {
                        Calendar calendar1 = getSchemeCalendar(day.getYear(), day.getMonth(), day.getDay(), getResources().getColor(R.color.colorE6F7FF), "TAG_VALID_DAY_BEGIN");
                        schemeDays.put(calendar1.toString(), calendar1);
                    }
                } else {
                    schemeDays.put(day.toString(), day);
                }
                last = day;
            }
        }
        calendarView.setSchemeDate(schemeDays);
    }

    /**
     * 设置考勤记录
     *
     * @param histories {@link ClockInHistoryDayModel}
     */
    @Override
    public void setHistoryList(ClockInHistoryDayModel histories) {
        // A null model comes from the presenter's failure branch and empties the list.
        if (histories == null) {
            historyAdapter.setNewData(Collections.emptyList());
            return;
        }
        historyAdapter.setSearchDate(DateSelectUtils.format2format(mCurrentSelectDate, "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd"));

        List<ClockRuleModel.OaEmployeePunchCardVosBean> result = new ArrayList<>();
        List<ClockRuleModel.PunchCardModel> cards = histories.getOaEmployeePunchCardVoLists();

        if (CollectionUtils.isNotEmpty(cards)) {
            // Each card is flattened into its on-duty entry then its off-duty entry, with isOff
            // set so rows can be told apart; a card with both yields two consecutive rows, which
            // onItemChildClick relies on for card_count.
            for (ClockRuleModel.PunchCardModel card : cards) {
                ClockRuleModel.OaEmployeePunchCardVosBean item = card.getPuncardVo();
                if (item != null) {
                    item.setOff(false);
                    result.add(item);
                }

                item = card.getOffPuncardVo();
                if (item != null) {
                    item.setOff(true);
                    result.add(item);
                }
            }
        }
        historyAdapter.setNewData(result);
        // Re-applies the flag stored by setAllowReplacement, which the presenter calls just before
        // this method.
        historyAdapter.setAllowReplacement(allowReplacement);
    }

    /**
     * 设置考勤规则
     *
     * @param ruleDetail 规则内容
     * @param ruleType   规则类型：0无需打卡 3:自由打卡
     */
    @Override
    public void setClockRule(String ruleDetail, Integer ruleType) {
        // Rule type null or 0, and type 3, show fixed texts before ruleDetail is looked at;
        // otherwise ruleDetail is parsed as a JSON list of begin/end periods.
        if (ruleType == null || ruleType == 0) {
            tvRuleDetail.setText(R.string.oa_no_need_to_check_in);
            return;
        }

        if (ruleType == 3) {
            tvRuleDetail.setText(R.string.oa_free_punch);
            return;
        }

        if (TextUtils.isEmpty(ruleDetail)) {
            tvRuleDetail.setText(R.string.oa_no_clock_time);
            return;
        }

        List<ClockInWorkTimeModel> models = GsonUtils.toList(ruleDetail, ClockInWorkTimeModel.class);
        if (CollectionUtils.isEmpty(models)) {
            tvRuleDetail.setText(R.string.oa_no_clock_time);
            return;
        }

        // One formatted line per period joined by "\n": two periods give "line1\nline2\n", and the
        // trailing newline is cut next.
        StringBuilder stringBuilder = new StringBuilder();
        for (ClockInWorkTimeModel model : models) {
            stringBuilder.append(getString(R.string.oa_clock_time_format, model.getBegin(), model.getEnd()));
            stringBuilder.append("\n");
        }

        if (stringBuilder.length() > 0) {
            stringBuilder.setLength(stringBuilder.length() - 1);
        }

        String result = stringBuilder.toString();
        if (TextUtils.isEmpty(result)) {
            tvRuleDetail.setText(R.string.oa_no_clock_time);
        } else {
            tvRuleDetail.setText(result);
        }
    }

    @Override
    public void setAllowReplacement(Integer integer) {
        // Any non-null, non-zero value enables reissue; the presenter passes the rule's card count
        // here.
        allowReplacement = integer != null && integer != 0;
        historyAdapter.setAllowReplacement(allowReplacement);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the tv_refresh child acts, and its row is looked up by adapter position.
        if (view.getId() == R.id.tv_refresh) {
            OAUtils.rxLocationPermissions(ClockInHistoryActivity.this);
            ClockRuleModel.OaEmployeePunchCardVosBean data = historyAdapter.getData().get(position);
            if (data == null) {
                return;
            }

            // Opens the reissue screen only when either status code equals 200001 and reissue is
            // allowed; otherwise the tap does nothing.
            if (data.getPunchCardOffStatusCode() == 200001 || data.getPunchCardStatusCode() == 200001) {
                if (allowReplacement) {
                    Intent intent = new Intent(view.getContext(), ReissueCardActivity.class);
                    // card_count is ceil((position + 1) / 2), the 1-based card number when every
                    // card has an on and an off row: positions 0 and 1 give 1, positions 2 and 3
                    // give 2.
                    int countItem = position + 1;
                    intent.putExtra("card_count", countItem / 2 + countItem % 2);
                    // Off-duty rows pass the off rule time, on-duty rows the on rule time.
                    intent.putExtra("time", data.isOff() ? data.getShouldOffClockRuleTime() : data.getShouldClockRuleTime());

                    // A missing or zero cardId falls back to the row's id, written back onto the
                    // list item itself.
                    if (data.getCardId() == null || data.getCardId() == 0L) {
                        data.setCardId(data.getId());
                    }

                    intent.putExtra("id", String.valueOf(data.getCardId()));
                    intent.putExtra("type", String.valueOf(position));
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * 月份变化
     *
     * @param year  year
     * @param month month
     */
    @Override
    public void onMonthChange(int year, int month) {
        // Only the title and the month's marks are refreshed; the selected day's list is not
        // reloaded here.
        getTopbarView().title(getString(R.string.oa_year_month_format, year, month));
        String monthText = TimeUtils.intMonthToZeroTypeMonth(month);
        // Locale.CHINA fixes the number formatting of the "year-month" text sent to the presenter.
        mPresenter.requestMyHoliday(String.format(Locale.CHINA, "%d-%s", year, monthText));
    }

    @Override
    public int compare(Calendar o1, Calendar o2) {
        // Day of month only, ignoring year and month; used to sort dayList in
        // showMyHolidayCalendar.
        return o1.getDay() - o2.getDay();
    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean b) {
        String month = TimeUtils.intMonthToZeroTypeMonth(calendar.getMonth());
        String day = TimeUtils.intDayToZeroTypeDay(calendar.getDay());
        // The date part comes from the tapped day and the time part from TimeUtils.curDayHHMMSS,
        // keeping the "yyyy-MM-dd HH:mm:ss" shape mCurrentSelectDate needs.
        String date = calendar.getYear() + "-" + month + "-" + day;
        mCurrentSelectDate = date + " " + TimeUtils.curDayHHMMSS();
        mPresenter.requestHistory(mCurrentSelectDate);
    }

    @Override
    public boolean onCalendarIntercept(Calendar calendar) {
        // No date is intercepted, so every tap reaches onCalendarSelect and the two intercept
        // callbacks below are left empty.
        return false;
    }

    @Override
    public void onCalendarInterceptClick(Calendar calendar, boolean b) {

    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    protected String setTopBarTitle() {
        // Empty because the title is set from the calendar's month in initData and onMonthChange.
        return "";
    }

    @Override
    public void getEventBusData(EventBusMode event) {
        super.getEventBusData(event);
        if (event == null) {
            return;
        }
        // 补卡成功
        if ((event.getEventBusType() == EventBusType.REPLENISHMENT && event.isFlag())) {
            // Only a REPLENISHMENT event with its flag set closes the screen; any other event is
            // ignored here.
            finish();
        }
    }
}
