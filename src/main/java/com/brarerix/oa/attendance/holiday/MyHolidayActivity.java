/*
 * Shows the user's leave: a month calendar with holiday days marked from the presenter, plus a
 * list of holiday entries with header, empty and footer views. initData requests the list once and
 * requests the current month's marked dates. Each month change, from swiping or from the
 * previous/next arrows, requests that month's marks, updates the yyyy/MM label and selects the
 * same day in the new month. onCalendarSelect and onMonthChange share mCurrentYMD and
 * mMonthChanged to carry the chosen day across months. Most of the other calendar callbacks only
 * log.
 */
package com.brarerix.oa.attendance.holiday;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarerix.FontUtils;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.TimeUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.model.HolidayItemModel;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.socks.library.KLog;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 描述：我的休假
 */
public class MyHolidayActivity extends BaseMVPActivity<MyHolidayContract.View, MyHolidayPresenter> implements MyHolidayContract.View,
        View.OnClickListener, CalendarView.OnYearChangeListener,
        CalendarView.OnCalendarSelectListener,
        CalendarView.OnMonthChangeListener, CalendarView.OnCalendarLongClickListener,
        CalendarView.OnWeekChangeListener,
        CalendarView.OnYearViewChangeListener,
        CalendarView.OnCalendarInterceptListener,
        CalendarView.OnViewChangeListener {
    private ImageView mImgBack;
    private TextView mTvTitleTop;
    private TextView mTvCompanyName;
    private TextView mTvOaHolidayHomeYyyymm;
    private ImageView mIvOaHolidayHomeNext;
    private ImageView mIvOaHolidayHomeLast;
    private CalendarView mOaHolidayCalendarView;
    private HolidayAdapter holidayAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_my_holiday;
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected void initView() {
        // The layout supplies its own back button and title, so the base top bar is hidden and
        // setTopBarTitle returns null.
        getTopbarView().hideTopBar();
        mImgBack = findViewById(R.id.img_back);
        mTvTitleTop = findViewById(R.id.tv_title_top);
        mTvCompanyName = findViewById(R.id.tv_company_name);
        mTvOaHolidayHomeYyyymm = findViewById(R.id.tv_oa_holiday_home_yyyymm);
        mIvOaHolidayHomeNext = findViewById(R.id.iv_oa_holiday_home_next);
        mIvOaHolidayHomeLast = findViewById(R.id.iv_oa_holiday_home_last);
        mOaHolidayCalendarView = findViewById(R.id.oa_holiday_calendarView);

        RecyclerView rvOaHolidayList = findViewById(R.id.rv_oa_holiday_list);
        rvOaHolidayList.setLayoutManager(new LinearLayoutManager(this));
        rvOaHolidayList.setNestedScrollingEnabled(false);
        // The frame is used only as the parent for inflating the header and empty views; they are
        // not attached to it.
        FrameLayout flHoliday = findViewById(R.id.fl_holiday);

        // The year/month label is set to the DIN Alternate Bold font.
        FontUtils.DIN_Alternate_Bold(this, mTvOaHolidayHomeYyyymm);

        rvOaHolidayList.setAdapter(holidayAdapter = new HolidayAdapter());
        holidayAdapter.setHeaderView(LayoutInflater.from(this).inflate(R.layout.oa_layout_holiday_header, flHoliday, false));
        // The empty view appears when the list data is empty.
        holidayAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.oa_layout_holiday_empty, flHoliday, false));
        // The footer comes from a shared helper that takes the list and a true flag.
        holidayAdapter.setFooterView(BaseUtils.getFooterView(getContext(), rvOaHolidayList, true));
    }

    @Override
    public void showMyHolidayCalendar(Map<String, Calendar> map) {
        // The presenter keys the map by Calendar.toString(); an empty map clears all marks.
        mOaHolidayCalendarView.setSchemeDate(map);
    }

    /**
     * Set by onMonthChange and cleared by the next onCalendarSelect, so the selection made after a
     * month switch is recorded even though it is not a click.
     */
    private boolean mMonthChanged = false;
    /**
     * Starts as today in yyyy-MM-dd form, the same form onCalendarSelect builds and onMonthChange
     * reads back.
     */
    private String mCurrentYMD = TimeUtils.dateToString(new Date(), "yyyy-MM-dd");

    @Override
    protected void initData() {
        mPresenter.requestHoliday();
        // The "title" extra, when present, replaces the default holiday title.
        String orgCode = getIntent().getStringExtra("title");
        mTvTitleTop.setText(TextUtils.isEmpty(orgCode) ? getString(R.string.oa_holiday) : orgCode);
        BaseUtils.setCompanyNameAndState(mTvCompanyName);
        int currentYear = mOaHolidayCalendarView.getCurYear();
        String currentM = TimeUtils.intMonthToZeroTypeMonth(mOaHolidayCalendarView.getCurMonth());
        // The request uses year-month joined by "-", while the label below uses "/" with the same
        // month string.
        mPresenter.requestMyHoliday(currentYear + "-" + currentM);
        String currentTime = currentYear + "/" + currentM;
        mTvOaHolidayHomeYyyymm.setText(currentTime);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The clicked view's id is matched against the three registered views; clicks on any other
        // view do nothing.
        if (id == mImgBack.getId()) {
            finish();
        } else if (mIvOaHolidayHomeLast.getId() == id) {
            // 上一个月
            mOaHolidayCalendarView.scrollToPre(false);
        } else if (mIvOaHolidayHomeNext.getId() == id) {
            // 下一个月
            mOaHolidayCalendarView.scrollToNext(false);
        }
    }

    @Override
    protected void initListener() {
        mImgBack.setOnClickListener(this);
        mIvOaHolidayHomeLast.setOnClickListener(this);
        mIvOaHolidayHomeNext.setOnClickListener(this);
        mOaHolidayCalendarView.setOnYearChangeListener(this);
        mOaHolidayCalendarView.setOnCalendarSelectListener(this);
        mOaHolidayCalendarView.setOnMonthChangeListener(this);
        mOaHolidayCalendarView.setOnCalendarLongClickListener(this, true);
        mOaHolidayCalendarView.setOnWeekChangeListener(this);
        mOaHolidayCalendarView.setOnYearViewChangeListener(this);
        mOaHolidayCalendarView.setOnCalendarInterceptListener(this);
        mOaHolidayCalendarView.setOnViewChangeListener(this);
    }

    @Override
    public void showMyHolidayList(List<HolidayItemModel> sourceModelList) {
        // Replacing the data redraws the rows; an empty list shows the empty view.
        holidayAdapter.setNewData(sourceModelList);
    }

    @Override
    public void onYearChange(int year) {
        KLog.d("年视图切换", year);
    }

    @Override
    public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {
    }

    @Override
    public boolean onCalendarIntercept(Calendar calendar) {
        // Returning false blocks no day, so every day can be selected.
        return false;
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {
        KLog.d("超出范围越界");
    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        KLog.d("日期选择事件 isClick " + isClick + " mMonthChanged:" + mMonthChanged);
        // Only user clicks and the first selection after a month change update mCurrentYMD; other
        // selections leave it unchanged.
        if (isClick || mMonthChanged) {
            mMonthChanged = false;
            int year = calendar.getYear();
            int month = calendar.getMonth();
            int day = calendar.getDay();
            mCurrentYMD = year + "-" + TimeUtils.intMonthToZeroTypeMonth(month) + "-" + TimeUtils.intDayToZeroTypeDay(day);
        }
    }

    @Override
    public void onMonthChange(int year, int month) {
        // The flag lets the selection made by scrollToCalendar below overwrite mCurrentYMD.
        mMonthChanged = true;
        String monthStr = TimeUtils.intMonthToZeroTypeMonth(month);
        String currentTime = year + "/" + monthStr;
        mTvOaHolidayHomeYyyymm.setText(currentTime);
        mPresenter.requestMyHoliday(year + "-" + monthStr);

        //选中某一天
        java.util.Calendar workDateTime = TimeUtils.dateToCalendar(mCurrentYMD);
        // If the stored date cannot be turned into a Calendar, the month changes without
        // reselecting a day.
        if (workDateTime == null) {
            return;
        }
        int day = workDateTime.get(java.util.Calendar.DAY_OF_MONTH);
        // java.util.Calendar months start at 0, hence month - 1; day is set to 1 so set() cannot
        // roll a day 31 into the next month.
        workDateTime.set(year, month - 1, 1);
        // For example, a chosen 31st moving into a 30-day month becomes the 30th, and a chosen
        // 15th stays the 15th.
        day = Math.min(day, workDateTime.getActualMaximum(java.util.Calendar.DAY_OF_MONTH));
        // Selects the same day of month in the new month as the last chosen day, or the new
        // month's last day if it is shorter.
        mOaHolidayCalendarView.scrollToCalendar(year, month, day, true, false);
    }

    @Override
    public void onCalendarLongClickOutOfRange(Calendar calendar) {
    }

    @Override
    public void onCalendarLongClick(Calendar calendar) {
        KLog.d("日期长按事件");
    }

    @Override
    public void onWeekChange(List<Calendar> weekCalendars) {
        // The selected day is read only to log it with the new week.
        Calendar nextCalendar = mOaHolidayCalendarView.getSelectedCalendar();
        KLog.d("周视图切换", weekCalendars, nextCalendar.getYear(), nextCalendar.getMonth(), nextCalendar.getDay());
    }

    @Override
    public void onYearViewChange(boolean isClose) {
        KLog.d("年视图变化，是否关闭：", isClose);
    }

    @Override
    public void onViewChange(boolean isMonthView) {
        KLog.d("视图改变事件,是否是月视图：", isMonthView);
    }
}
