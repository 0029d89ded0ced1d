/*
 * Shows a month calendar above a swipeable list of one user's schedule entries, and keeps the two
 * in step. Picking a day, changing week or month, or returning from a create, edit or detail
 * screen resets mCurrentYMD and reloads that day's list through the presenter, while a month
 * change reloads the calendar's marker tags. The list pages in both directions: reaching the top
 * calls loadLastScheduleList for negative page numbers, and the load-more footer calls onLoadMore
 * for positive ones, with resetPage zeroing the counters on each fresh load. Presenter callbacks
 * replace or extend the adapter data, and setData merges the cached holiday and tag lists into
 * per-day calendar markers once both are ready. Swipe menus and item taps route each entry by its
 * schedule type to edit, delete or detail screens.
 */
package com.brarerix.oa.schedule.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.FontUtils;
import com.brarerix.ModuleSelect;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.WarnDialog;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.TimeUtils;
import com.brarerix.base.widget.BottomDialog;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.meeting.createmeeting.CreateMeetingActivity;
import com.brarerix.oa.meeting.meetingdetails.MeetingDetailsActivity;
import com.brarerix.oa.schedule.adapter.OAScheduleAdapter;
import com.brarerix.oa.schedule.create.ScheduleCreateActivity;
import com.brarerix.oa.schedule.detail.ScheduleDetailActivity;
import com.brarerix.oa.schedule.modle.ScheduleCalendarTag;
import com.brarerix.oa.schedule.modle.ScheduleEntity;
import com.brarerix.oa.schedule.modle.ScheduleListEntity;
import com.brarerix.oa.schedule.util.DateUtil;
import com.brarerix.oa.schedule.widget.DefineLoadMoreView;
import com.brarerix.oa.schedule.widget.LoadMoreCalendarListener;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.socks.library.KLog;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * The activity is itself the listener for the calendar, the list, the swipe menu, the bottom
 * dialog and the presenter view, and the Runnable posted after each list load, so all of those
 * callbacks share the fields below.
 */
public class ScheduleActivity extends BaseMVPActivity<ScheduleContract.View, SchedulePresenter>
        implements CalendarView.OnCalendarSelectListener, CalendarView.OnCalendarLongClickListener,
        CalendarView.OnMonthChangeListener, CalendarView.OnYearChangeListener,
        CalendarView.OnWeekChangeListener, CalendarView.OnViewChangeListener, CalendarView.OnCalendarInterceptListener, CalendarView.OnYearViewChangeListener, SwipeRecyclerView.LoadMoreListener, ScheduleContract.View, View.OnClickListener, SwipeMenuCreator, Runnable, OnItemMenuClickListener, OAScheduleAdapter.OnAddScheduleClick, BaseQuickAdapter.OnItemClickListener, BottomDialog.OnListener {
    /**
     * Page length that insertTopData compares against: an earlier page with fewer than 10 entries
     * is taken as the last one above the list.
     */
    private static final int mPageSize = 10;
    private List<ScheduleListEntity> mScheduleList = new ArrayList<>();
    private OAScheduleAdapter mScheduleAdapter;
    /**
     * Page number of the latest paged request: negative for earlier pages from
     * loadLastScheduleList, positive for later pages from onLoadMore, and 0 after resetPage.
     * insertTopData checks for -1 to know that the first earlier page has arrived.
     */
    private int mCurrentPage = 0;
    //顶部是否无数据
    private boolean mTopNoData = true;
    //当前处理（年月日）格式yyyy-MM-dd
    private String mCurrentYMD = TimeUtils.dateToString(new Date(), "yyyy-MM-dd");
    /**
     * Set by onMonthChange so that the next onCalendarSelect reloads the list once even though it
     * is not a click; onCalendarSelect clears it again.
     */
    private boolean mMonthChanged = false;
    /**
     * Scroll listener that reports the first visible item and the moment the list reaches its top;
     * its loading flag is cleared in insertTopData.
     */
    private LoadMoreCalendarListener mRefreshListener;
    //当前最上级页码
    private int mLoadedTopPage = 0;
    //当前最下级页码
    private int mLoadedBottomPage = 0;
    private SwipeRecyclerView mRecyclerView;
    private CalendarView mCalendarView;
    private TextView tvTitleDate;
    private String titleDate = "";
    private ImageView ivLast;
    private ImageView ivNext;
    private ImageView ivAdd;
    private String userId = "";
    /**
     * Options for the add bottom dialog; their order must match the cases 0, 1 and 2 in
     * onSelected.
     */
    private ArrayList<String> dialogTitleList = new ArrayList<>();
    /**
     * The two flags gate setData, which runs only when both are true. isScheduleFinish is cleared
     * by getScheduleList and onMonthChange and set again by queryCalendarScheduleTagsSuccess and
     * setCalendarSchedule.
     */
    private boolean isHolidayFinish = true;
    private boolean isScheduleFinish = false;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Static handle to the live activity. onDestroy clears it only while it still points to that
     * same activity, so closing an older instance does not wipe a newer one.
     */
    public static ScheduleActivity instance;
    /**
     * Last tag and holiday results are cached so that whichever callback arrives second can
     * rebuild the markers with the other's data.
     */
    private List<ScheduleCalendarTag> mTagsList = new ArrayList<>();
    private List<String> mHolidayList = new ArrayList<>();
    /**
     * 顶部标题
     */
    private TextView mTvTitleTop;
    private ImageView mImgBack;
    /**
     * 公司名称
     */
    private TextView mTvCompanyName;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_schedule_home;
    }

    @Override
    protected void initView() {
        instance = this;
        getTopbarView().hideTopBar();
        mCalendarView = findViewById(R.id.oa_schedule_calendarView);
        tvTitleDate = findViewById(R.id.tv_oa_schedule_home_yyyymm);
        ivLast = findViewById(R.id.iv_oa_schedule_home_last);
        ivNext = findViewById(R.id.iv_oa_schedule_home_next);
        mRecyclerView = findViewById(R.id.rv_oa_schedule_list);
        ivAdd = findViewById(R.id.iv_oa_item_schedule_add);
        FontUtils.DIN_Alternate_Bold(this, tvTitleDate);
        mImgBack = findViewById(R.id.img_back);
        mTvTitleTop = findViewById(R.id.tv_title_top);
        mTvCompanyName = findViewById(R.id.tv_company_name);


    }

    @Override
    protected void initData() {
        //取Intent中的变量
        Intent intent = getIntent();
        // The header text comes from the "title" extra; when the intent or the extra is missing or
        // empty, the string resource is used instead.
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("title"))) {
            mTvTitleTop.setText(intent.getStringExtra("title"));
        } else {
            mTvTitleTop.setText(getString(R.string.oa_schedule));
        }
        //设置公司名称和状态
        BaseUtils.setCompanyNameAndState(mTvCompanyName);
        userId = SharedUtils.getUserId();
        //月日标题栏时间
        titleDate = mCalendarView.getCurYear() + "/" + TimeUtils.intMonthToZeroTypeMonth(mCalendarView.getCurMonth());
        tvTitleDate.setText(titleDate);
        // The adapter is built over mScheduleList itself; setScheduleList and
        // getDayScheduleListSuccess refill this same list and hand it back to the adapter. The two
        // layouts serve entry rows and group header rows.
        mScheduleAdapter = new OAScheduleAdapter(R.layout.oa_item_schedule_child, R.layout.oa_item_schedule_group, mScheduleList);
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        // 垂直排列
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setSwipeMenuCreator(this);
        mRecyclerView.setOnItemMenuClickListener(this);

        mScheduleAdapter.setOnItemClickListener(this);
        mScheduleAdapter.setOnAddScheduleClick(this);
        // A change of first visible item moves the calendar to that group's date; reaching the
        // first item asks for the page before the loaded ones.
        mRefreshListener = new LoadMoreCalendarListener(mLinearLayoutManager) {
            @Override
            public void onFirstVisibleItemChanged(int itemPosition) {
                //第一个可见的列表
                KLog.d("屏幕第一个：" + itemPosition);
                groupScrollToTop(itemPosition);
            }

            @Override
            public void onFirstItemToTop() {
                KLog.d("列表第一个");
                loadLastScheduleList();
            }
        };
        mRecyclerView.addOnScrollListener(mRefreshListener);
        // The same view is added as the footer and registered as the load-more view, and
        // onLoadMore of this activity answers it.
        DefineLoadMoreView loadMoreView = new DefineLoadMoreView(this);
        mRecyclerView.addFooterView(loadMoreView);
        mRecyclerView.setLoadMoreView(loadMoreView);
        mRecyclerView.setLoadMoreListener(this);
        mRecyclerView.setAdapter(mScheduleAdapter);
        // First load uses mCurrentYMD, which starts as today's date, and the tag request uses
        // today's yyyy-MM month.
        getScheduleList();

        String curDate = TimeUtils.dateToString(new Date(), "yyyy-MM");
        mPresenter.queryCalendarScheduleTags(curDate, userId);
        dialogTitleList.add("新建日程");
        dialogTitleList.add("新建多人日程");
        dialogTitleList.add("新建会议");

        // Holidays count as ready from the start, so the first setData waits only on the tag
        // reply.
        isHolidayFinish = true;
        int curYear = mCalendarView.getCurYear();
        String curMonth = TimeUtils.intMonthToZeroTypeMonth(mCalendarView.getCurMonth());

    }

    @Override
    public void showMyHolidayCalendar(Map<String, Calendar> map) {
        isHolidayFinish = true;
    }
    @Override
    public void showMyHolidayCalendarSuccess(List<String> dateList) {

        // Replaces the cached holidays; an empty or null reply leaves the cache empty. The markers
        // are rebuilt only if the tags are also ready.
        isHolidayFinish = true;
        mHolidayList.clear();
        if (CollectionUtils.isNotEmpty(dateList)) {
            mHolidayList.addAll(dateList);
        }
        setData(mHolidayList, mTagsList);
    }

    @Override
    public void queryCalendarScheduleTagsSuccess(List<ScheduleCalendarTag> result) {
        // The flag is set before setData so that this same call can pass the gate in setData.
        isScheduleFinish = true;
        mTagsList.clear();
        if (CollectionUtils.isNotEmpty(result)) {
            mTagsList.addAll(result);
        }
        setData(mHolidayList, mTagsList);
    }

    /**
     * All three counters return to 0, so the next top load asks for page -1 and the next bottom
     * load asks for page 1.
     */
    private void resetPage(){
        mCurrentPage = 0;
        mLoadedTopPage = 0;
        mLoadedBottomPage = 0;
    }
    /**
     * 到第一页列表顶部
     */
    private void loadLastScheduleList() {
        // Stops once the top is marked exhausted; setScheduleList clears that mark and
        // getDayScheduleListSuccess sets it.
        if (mTopNoData) {
            //无数据可取
            return;
        }
        // The selected day and today are both compared at midnight; only the results 0, 1 and -1
        // are handled below.
        int dd = TimeUtils.compareDoubleDate(mCurrentYMD + " 00:00:00", TimeUtils.timestampToDateYMD(new Date().getTime()) + " 00:00:00");
        if (dd == 0 || dd == 1) {
            //不能再请求更早日期的了
            mTopNoData = true;
            return;
        }
        if (dd == -1) {
            //需要向上滚动取之前的数据
            mLoadedTopPage = mCurrentPage = mLoadedTopPage - 1;
            mPresenter.queryAfterSchedule(mCurrentYMD, userId, mCurrentPage);
        }
    }

    /**
     * 第一个分组滚动到顶部
     */
    private void groupScrollToTop(int adapterPosition) {
        // The position comes from the scroll listener and can point past the data, for example
        // onto the footer, so it is bounds-checked first.
        List<ScheduleListEntity> dataList = mScheduleAdapter.getData();
        if (dataList.size() == 0) {
            return;
        }
        if (adapterPosition < 0 || adapterPosition >= dataList.size()) {
            return;
        }
        ScheduleListEntity entity = dataList.get(adapterPosition);
        // Only group headers carry a date. Their title is parsed as a date, except the literal
        // today header, which is replaced by today's yyyy-MM-dd; unparsable titles are ignored.
        if (entity != null && entity.isHeader) {
            KLog.d("当前header position: " + adapterPosition);

            String timeStr = entity.getTimeTitle();
            java.util.Calendar cal = TimeUtils.dateToCalendar(TextUtils.equals("今日待办事项", timeStr) ? TimeUtils.dateToString(new Date(), "yyyy-MM-dd") : timeStr);
            if (cal == null) {
                return;
            }
            int year = cal.get(java.util.Calendar.YEAR);
            int month = cal.get(java.util.Calendar.MONTH) + 1;
            int day = cal.get(java.util.Calendar.DAY_OF_MONTH);
            mCalendarView.scrollToCalendar(year, month, day, true, false);
        }
    }


    @Override
    protected void initListener() {
        ivLast.setOnClickListener(this);
        ivNext.setOnClickListener(this);
        ivAdd.setOnClickListener(this);
        //点击日期时
        mCalendarView.setOnYearChangeListener(this);
        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setOnMonthChangeListener(this);
        // Long clicks are only logged in onCalendarLongClick.
        mCalendarView.setOnCalendarLongClickListener(this, true);
        mCalendarView.setOnWeekChangeListener(this);
        mCalendarView.setOnYearViewChangeListener(this);
        mCalendarView.setLastMonthViewSelectDayIgnoreCurrent();
        mCalendarView.setOnCalendarInterceptListener(this);
        mCalendarView.setOnViewChangeListener(this);
        mImgBack.setOnClickListener(this);
        // An optional "time" extra opens the screen on that day; jumpToSomeday does nothing when
        // the extra is absent or empty.
        jumpToSomeday(getIntent().getStringExtra("time"));
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected void onDestroy() {
        // Only clears the static handle when it still refers to this activity.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onCalendarLongClick(Calendar calendar) {
        KLog.d("日期长按事件");
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {
        KLog.d("超出范围越界");
    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        KLog.d("日期选择事件 isClick " + isClick + " mMonthChanged:" + mMonthChanged);
        // The title follows every selection, but the list reloads only for a user click or the
        // first selection after a month change.
        titleDate = calendar.getYear() + "/" + TimeUtils.intMonthToZeroTypeMonth(calendar.getMonth());
        tvTitleDate.setText(titleDate);
        if (isClick || mMonthChanged) {
            mMonthChanged = false;
            // Builds the day key in yyyy-MM-dd form from the calendar fields, zero-padding month
            // and day the same way as the title.
            mCurrentYMD = calendar.getYear() + "-" + TimeUtils.intMonthToZeroTypeMonth(calendar.getMonth()) + "-" + TimeUtils.intDayToZeroTypeDay(calendar.getDay());
            getScheduleList();
        }
    }

    @Override
    public void onMonthChange(int year, int month) {
        // Clearing isScheduleFinish makes setData wait until the new month's tags arrive, so the
        // markers are not rebuilt from the old month's tags.
        mMonthChanged = true;
        KLog.d("当前日期：" + year + "/" + month);
        String monthStr = TimeUtils.intMonthToZeroTypeMonth(month);
        titleDate = year + "/" + monthStr;
        tvTitleDate.setText(titleDate);
        isScheduleFinish = false;
        mPresenter.queryCalendarScheduleTags(year + "-" + monthStr, userId);
        isHolidayFinish = true;
    }

    @Override
    public void onViewChange(boolean isMonthView) {
        KLog.d("视图改变事件,是否是月视图：", isMonthView);
    }

    @Override
    public void onWeekChange(List<Calendar> weekCalendars) {
        // Reloads the list for whatever day the calendar has selected after the week changes; this
        // assumes a selected calendar always exists.
        Calendar cal = mCalendarView.getSelectedCalendar();
        KLog.d("周视图切换", weekCalendars, cal.getYear(), cal.getMonth(), cal.getDay());
        mCurrentYMD = cal.getYear() + "-" + TimeUtils.intMonthToZeroTypeMonth(cal.getMonth()) + "-" + TimeUtils.intDayToZeroTypeDay(cal.getDay());
        getScheduleList();
    }

    @Override
    public void onYearChange(int year) {
        KLog.d("年视图切换", year);
    }

    @Override
    public void onYearViewChange(boolean isClose) {
        KLog.d("年视图变化，是否关闭：", isClose);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Views are matched by id. The arrows page the calendar to the previous or next page, the
        // add icon opens the option dialog, and back closes the screen.
        if (id == ivLast.getId()) {
            mCalendarView.scrollToPre(false);
        } else if (id == ivNext.getId()) {
            mCalendarView.scrollToNext(false);
        } else if (id == ivAdd.getId()) {
            new BottomDialog.Builder(this, false).setList(dialogTitleList).setListener(this).show();
        } else if (id == mImgBack.getId()) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every OK result, whatever its request code, first posts WORK_SCHEDULE_REFRESH on the
        // default EventBus; only then does the request code select the local refresh.
        if (resultCode != RESULT_OK) {
            return;
        }
        EventBusMode eventBusMode = new EventBusMode(EventBusType.WORK_SCHEDULE_REFRESH);
        EventBus.getDefault().post(eventBusMode);

        // Request codes come from the launches in this class: 1 create schedule, 2 schedule
        // detail, 3 edit schedule, 4 task detail, 5 customer detail, 6 create task, 7 campaign
        // detail and 8 create meeting. The follow-up codes 1005 to 1009 fall to default.
        switch (requestCode) {
            case 1:
                // Cases 1, 2, 3 and 7 read extras and stop if there are none, after the event has
                // already been posted.
                if (data.getExtras() == null) {
                    return;
                }
                // Only a non-empty create_time moves the calendar, title and mCurrentYMD to the
                // new entry's day and reloads that day's list and its month's tags.
                if (!TextUtils.isEmpty(data.getExtras().getString("create_time"))) {
                    String createTime = data.getExtras().getString("create_time");
                    mCalendarView.scrollToCalendar(DateUtil.stampToYear(createTime), DateUtil.stampToMonth(createTime), DateUtil.stampToDay(createTime));
                    tvTitleDate.setText(DateUtil.stampToDate(createTime, "yyyy/MM"));
                    mCurrentYMD = DateUtil.stampToDate(createTime, "yyyy-MM-dd");
                    String date = DateUtil.stampToDate(createTime, "yyyy-MM");
                    getScheduleList();
                    mPresenter.queryCalendarScheduleTags(date, userId);
                }
                break;
            case 2:
                //刷新列表
                if (data.getExtras() == null) {
                    return;
                }
                // Same steps as case 1, driven by the delete_time extra returned from the detail
                // screen.
                if (!TextUtils.isEmpty(data.getExtras().getString("delete_time"))) {
                    String deleteTime = data.getExtras().getString("delete_time");
                    mCalendarView.scrollToCalendar(DateUtil.stampToYear(deleteTime), DateUtil.stampToMonth(deleteTime), DateUtil.stampToDay(deleteTime));
                    tvTitleDate.setText(DateUtil.stampToDate(deleteTime, "yyyy/MM"));
                    if (!TextUtils.isEmpty(deleteTime)) {
                        mCurrentYMD = DateUtil.stampToDate(deleteTime, "yyyy-MM-dd");
                    }
                    mCurrentYMD = DateUtil.stampToDate(deleteTime, "yyyy-MM-dd");
                    getScheduleList();
                    String date = DateUtil.stampToDate(deleteTime, "yyyy-MM");
                    mPresenter.queryCalendarScheduleTags(date, userId);
                }
                break;
            case 3:
                if (data.getExtras() == null) {
                    return;
                }
                // An edit result needs a scheduleId. The day moves only if create_time is present;
                // otherwise the current day is reloaded and the month tags are left alone.
                if (!TextUtils.isEmpty(data.getExtras().getString("scheduleId"))) {

                    String editTime = data.getExtras().getString("create_time");
                    String tags = null;
                    if (!TextUtils.isEmpty(editTime)) {
                        mCurrentYMD = DateUtil.stampToDate(editTime, "yyyy-MM-dd");
                        tags = DateUtil.stampToDate(editTime, "yyyy-MM");
                    }
                    getScheduleList();
                    if (!TextUtils.isEmpty(tags)) {
                        mPresenter.queryCalendarScheduleTags(tags, userId);
                    }
                }
                break;
            case 4:
            case 5:
            case 6:
                //刷新页面
                getScheduleList();
                break;
            case 7:
                if (data.getExtras() == null) {
                    return;
                }
                // Unlike case 1, the list reloads even without create_time; the calendar, title
                // and tags change only when it is present.
                String createTime = data.getExtras().getString("create_time");
                String tags = null;
                if (!TextUtils.isEmpty(createTime)) {
                    mCalendarView.scrollToCalendar(DateUtil.stampToYear(createTime), DateUtil.stampToMonth(createTime), DateUtil.stampToDay(createTime));
                    tvTitleDate.setText(DateUtil.stampToDate(createTime, "yyyy/MM"));
                    mCurrentYMD = DateUtil.stampToDate(createTime, "yyyy-MM-dd");
                    tags = DateUtil.stampToDate(createTime, "yyyy-MM");
                }
                getScheduleList();
                if (!TextUtils.isEmpty(tags)) {
                    mPresenter.queryCalendarScheduleTags(tags, userId);
                }
                break;
            case 8:
                // Returning OK from the create-meeting screen closes this activity.
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 跳转到某个日期
     */
    private void jumpToSomeday(String tag) {
        // The tag string goes through DateUtil's year, month, day and format helpers to move the
        // calendar, the title and mCurrentYMD, then the day's list and month tags are requested.
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        mCalendarView.scrollToCalendar(DateUtil.stampToYear(tag), DateUtil.stampToMonth(tag), DateUtil.stampToDay(tag));
        tvTitleDate.setText(DateUtil.stampToDate(tag, "yyyy/MM"));
        mCurrentYMD = DateUtil.stampToDate(tag, "yyyy-MM-dd");
        String date = DateUtil.stampToDate(tag, "yyyy-MM");
        getScheduleList();
        mPresenter.queryCalendarScheduleTags(date, userId);
    }

    @Override
    public void setScheduleList(List<ScheduleListEntity> result) {
        // Clears the shared list and hands it to the adapter before refilling it, then hands it
        // over again. Clearing mTopNoData allows earlier pages to be fetched.
        mScheduleList.clear();
        mScheduleAdapter.setNewData(mScheduleList);
        //顶部有数据可取
        mTopNoData = false;
        if (CollectionUtils.isNotEmpty(result)) {
            mScheduleList.addAll(result);
        }
        if (mScheduleAdapter != null) {
            mScheduleAdapter.setNewData(mScheduleList);
        }
        // The load-more state depends on the result size: an empty result gives (true, false), one
        // or two entries give (false, false), and three or more give (false, true).
        if (CollectionUtils.isEmpty(result)) {
            //没有更多数据了，显示没有更多数据
            mRecyclerView.loadMoreFinish(true, false);
        } else if (result.size() <= 2) {
            //没有更多数据了，显示隐藏加载更多
            mRecyclerView.loadMoreFinish(false, false);
        } else {
            mRecyclerView.loadMoreFinish(false, true);
        }

        if (mScheduleList.size() > 0) {
            //处理当前日期选中，RecycleView滚动到选中日期对应的列表
            mRecyclerView.scrollToPosition(0);
            java.util.Calendar cal = TimeUtils.dateToCalendar(mCurrentYMD);
            if (cal == null) {
                return;
            }

            int year = cal.get(java.util.Calendar.YEAR);
            int month = cal.get(java.util.Calendar.MONTH) + 1;
            int day = cal.get(java.util.Calendar.DAY_OF_MONTH);
            mCalendarView.scrollToCalendar(year, month, day, true, false);
        }
        // About 500 ms later run() calls loadLastScheduleList, which decides whether earlier pages
        // should be pulled in above this list.
        new Handler().postDelayed(this, 500);
    }

    @Override
    public void setCalendarSchedule(Map<String, Calendar> scheduleSchemes) {
        // A null map changes nothing, not even the ready flag; otherwise the map is applied
        // directly, bypassing setData.
        if (scheduleSchemes == null) {
            return;
        }
        isScheduleFinish = true;
        mCalendarView.setSchemeDate(scheduleSchemes);
    }

    /**
     * @param holidayList 对应节假日列表形式数据
     * @param tagsList    对应有效日程日期列表形式数据
     */
    private void setData(List<String> holidayList, List<ScheduleCalendarTag> tagsList) {
        // Both flags must be set; otherwise the call does nothing and the next callback rebuilds
        // the markers from the cached lists.
        if (!isScheduleFinish || !isHolidayFinish) {
            return;
        }

        List<ScheduleBean> allList = new ArrayList<>();
        List<ScheduleBean> scheduleBeans = new ArrayList<>();
        List<ScheduleBean> holidayBeans = new ArrayList<>();
        // Each holiday becomes a type 1 bean, placed both in the combined list and in the holiday
        // list.
        for (String str : holidayList) {
            ScheduleBean scheduleBean = new ScheduleBean();
            scheduleBean.setDate(str);
            scheduleBean.setType(1);
            allList.add(scheduleBean);
            holidayBeans.add(scheduleBean);

        }
        for (ScheduleCalendarTag mCalendar : tagsList) {
            ScheduleBean scheduleBean = new ScheduleBean();
            // A tag's day is the part of its begin time before the first space, so a value in
            // "date time" form keeps only the date. Tag beans are type 2.
            String time = mCalendar.getScheduleBeginTime();
            String[] date = time.split(" ");
            if (date.length > 0) {
                scheduleBean.setDate(date[0]);
            } else {
                continue;
            }
            scheduleBean.setType(2);
            scheduleBeans.add(scheduleBean);
        }
        // These three steps use ScheduleBean equality: holiday beans equal to a tag bean are
        // removed from the combined list, holidays still in the combined list are dropped from
        // holidayBeans, and then all tag beans are appended.
        allList.removeAll(scheduleBeans);
        holidayBeans.removeAll(allList);
        allList.addAll(scheduleBeans);

        // Any combined bean whose date string matches a remaining holiday bean becomes type 3. For
        // example, a tag bean for day D becomes type 3 when holidayBeans still holds a bean dated
        // D.
        for (ScheduleBean mAllschedule : allList) {
            for (ScheduleBean mHolidayBean : holidayBeans) {
                if (TextUtils.equals(mAllschedule.getDate(), mHolidayBean.getDate())) {
                    mAllschedule.setType(3);
                }
            }
        }

        // Beans with empty or unparsable dates are skipped. Each map key is the toString of one
        // scheme calendar, and the value is a second calendar for the same day with a different
        // color and text; both carry the bean type. A repeated key replaces the earlier entry, as
        // HashMap.put does.
        Map<String, Calendar> map = new HashMap<>();
        for (ScheduleBean mCalendar : allList) {
            if (TextUtils.isEmpty(mCalendar.getDate())) {
                continue;
            }
            java.util.Calendar cal = TimeUtils.dateToCalendar(mCalendar.getDate());
            if (cal == null) {
                continue;
            }
            int year = cal.get(java.util.Calendar.YEAR);
            int month = cal.get(java.util.Calendar.MONTH) + 1;
            int day = cal.get(java.util.Calendar.DAY_OF_MONTH);
            map.put(getSchemeCalendar(year, month, day, 0xFFE69138, "事", mCalendar.getType()).toString(),
                    getSchemeCalendar(year, month, day, 0xFFDF1356, "议", mCalendar.getType()));
        }
        mCalendarView.setSchemeDate(map);
    }


    /**
     * Builds one calendar day with a main color and text, one Scheme holding the type, and two
     * extra fixed schemes labelled 假 and 节 that every marker receives.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text, int type) {

        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);

        Calendar.Scheme scheme = new Calendar.Scheme();
        scheme.setType(type);
        calendar.addScheme(scheme);

        calendar.addScheme(0xFF008800, "假");
        calendar.addScheme(0xFF008800, "节");
        return calendar;
    }

    @Override
    public void deleteSuccess(String message) {
        // Reloads the current day after a delete. getScheduleList already resets the paging, so
        // the resetPage call below repeats it.
        getScheduleList();
        //重置页面
        resetPage();
        // A yyyy-MM-dd day splits into three parts; the first two are rejoined as yyyy-MM to
        // refresh that month's tags, and any value with fewer parts skips the tag refresh.
        String[] split = mCurrentYMD.split("-");
        if (split.length > 2) {
            String tag = split[0] + "-" + split[1];
            mPresenter.queryCalendarScheduleTags(tag, userId);
        }
    }

    @Override
    public List<ScheduleListEntity> getOriginScheduleList() {
        return mScheduleAdapter.getData();
    }

    @Override
    public void insertTopData(List<ScheduleListEntity> scheduleList) {
        // An empty earlier page marks the top exhausted and releases the scroll listener's loading
        // flag so it can report again.
        if (CollectionUtils.isEmpty(scheduleList)) {
            //顶部无数据
            mTopNoData = true;
            mRefreshListener.setLoading(false);
            return;
        }
        // A short page is still inserted but ends upward paging; for example, 4 entries with a
        // page size of 10 are added and mTopNoData becomes true.
        if (scheduleList.size() < mPageSize) {
            //顶部无数据
            mTopNoData = true;
        }
        // New entries go in front of the existing ones. After the first earlier page, page -1, the
        // calendar is pointed back at mCurrentYMD.
        mScheduleAdapter.addData(0, scheduleList);
        if (mCurrentPage == -1) {
            //加载了之前的第一页,滚动到第一位
            java.util.Calendar cal = TimeUtils.dateToCalendar(mCurrentYMD);
            if (cal == null) {
                return;
            }
            int year = cal.get(java.util.Calendar.YEAR);
            int month = cal.get(java.util.Calendar.MONTH) + 1;
            int day = cal.get(java.util.Calendar.DAY_OF_MONTH);
            mCalendarView.scrollToCalendar(year, month, day, false, false);
        }
        mRefreshListener.setLoading(false);

    }

    @Override
    public void insertBottomData(List<ScheduleListEntity> scheduleList) {
        // An empty later page ends load-more with (true, false); otherwise the entries are
        // appended and load-more stays open with (false, true).
        if (CollectionUtils.isEmpty(scheduleList)) {
            //没有更多数据了，显示没有更多数据
            mRecyclerView.loadMoreFinish(true, false);
            return;
        }
        mScheduleAdapter.addData(scheduleList);

        mRecyclerView.loadMoreFinish(false, true);
    }

    @Override
    public void getDayScheduleListSuccess(List<ScheduleListEntity> scheduleList) {
        mScheduleList.clear();
        mScheduleAdapter.setNewData(mScheduleList);
        //没有之前的数据可取
        mTopNoData = true;
        if (CollectionUtils.isNotEmpty(scheduleList)) {
            mScheduleList.addAll(scheduleList);
        }
        if (mScheduleAdapter != null) {
            mScheduleAdapter.setNewData(mScheduleList);
        }
        boolean isLeft = CollectionUtils.isEmpty(scheduleList) ? true : false;
        mRecyclerView.loadMoreFinish(isLeft, false);
        if (mScheduleList.size() > 0) {
            //处理当前日期选中，RecycleView滚动到选中日期对应的列表
            mRecyclerView.scrollToPosition(0);
            java.util.Calendar cal = TimeUtils.dateToCalendar(mCurrentYMD);
            if (cal == null) {
                return;
            }

            int year = cal.get(java.util.Calendar.YEAR);
            int month = cal.get(java.util.Calendar.MONTH) + 1;
            int day = cal.get(java.util.Calendar.DAY_OF_MONTH);
            mCalendarView.scrollToCalendar(year, month, day, true, false);
        }
    }

    /**
     * @param flag 单人日程或多人日程  {@link ScheduleCreateActivity}
     */
    private void addSchedule(int flag) {
        // Sends the selected calendar day in yyyy-MM-dd form, the "new" tag and the flag inside
        // the schedule_create_activity bundle; request code 1 makes onActivityResult case 1 handle
        // the reply.
        String selectDate = mCalendarView.getSelectedCalendar().getYear() + "-" + TimeUtils.intMonthToZeroTypeMonth(mCalendarView.getSelectedCalendar().getMonth()) + "-" + TimeUtils.intDayToZeroTypeDay(mCalendarView.getSelectedCalendar().getDay());
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("tag", "new");
        bundle.putString("selectDate", selectDate);
        bundle.putInt("flag", flag);
        intent.putExtra("schedule_create_activity", bundle);
        startActivityForResult(intent, ScheduleCreateActivity.class, 1);
    }

    private void getScheduleList() {
        // Clears isScheduleFinish so markers wait for fresh tags. Each of the comparison results
        // 1, 0 and -1 issues queryDaySchedule for mCurrentYMD, and the paging counters are then
        // reset.
        isScheduleFinish = false;
        int dd = TimeUtils.compareDoubleDate(mCurrentYMD + " 00:00:00", TimeUtils.timestampToDateYMD(System.currentTimeMillis()) + " 00:00:00");
        if (dd == 1) {
            mPresenter.queryDaySchedule(mCurrentYMD);
        } else if (dd == 0) {
            //选中今日
            mPresenter.queryDaySchedule(mCurrentYMD);
        } else if (dd == -1) {
            mPresenter.queryDaySchedule(mCurrentYMD);
        }
        //重置页面
        resetPage();
    }

    @Override
    public void onLoadMore() {
        // A result of 1 leaves the footer as it is. For 0 or -1, the bottom counter and the
        // current page go up together, so after a reset the first load-more asks for page 1, then
        // 2.
        int dd = TimeUtils.compareDoubleDate(mCurrentYMD + " 00:00:00", TimeUtils.timestampToDateYMD(System.currentTimeMillis()) + " 00:00:00");
        if (dd == 1) {
            //不需要请求下级数据
            return;
        } else if (dd == 0 || dd == -1) {
            mLoadedBottomPage = mCurrentPage = mLoadedBottomPage + 1;
            mPresenter.queryAfterSchedule(mCurrentYMD, userId, mCurrentPage);
        }
    }

    @Override
    public boolean onCalendarIntercept(Calendar calendar) {
        return false;
    }

    @Override
    public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {
    }

    @Override
    public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
        ScheduleListEntity entity = mScheduleAdapter.getData().get(position);
        if (entity == null || entity.t == null || entity.isHeader) {
            return;
        }
        if (entity.t.isTodayEmptyData()) {
            return;
        }
        if ((entity.t.getScheduleType() != null && entity.t.getScheduleType() == 0)) {
            SwipeMenuItem editItem = new SwipeMenuItem(getContext())
                    .setImage(R.drawable.ic_swipe_edit)
                    .setHeight(DensityUtils.dpToPx(this, 60f))
                    .setWidth(DensityUtils.dpToPx(this, 40f));

            rightMenu.addMenuItem(editItem);
        }

        SwipeMenuItem deleteItem = new SwipeMenuItem(getContext())
                .setImage(R.drawable.ic_swipe_delete)
                .setHeight(DensityUtils.dpToPx(this, 60f))
                .setWidth(DensityUtils.dpToPx(this, 60f));

        rightMenu.addMenuItem(deleteItem);
    }

    @Override
    public void run() {
        //处理当前数据还会不会向上拓展
        loadLastScheduleList();
    }

    @Override
    public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
        ScheduleListEntity entity = mScheduleAdapter.getData().get(adapterPosition);
        if (entity == null || entity.t == null || entity.isHeader) {
            return;
        }
        Integer type = entity.t.getScheduleType();
        if (type == null) {
            return;
        }
        Long id = entity.t.getId();
        if (id == null || id == 0) {
            return;
        }
        // For type 0, position 0 is edit, which opens the create screen in edit mode with request
        // code 3, and position 1 is delete; for other types, the single item at position 0 is
        // delete.
        if (type == 0) {
            int direction = menuBridge.getPosition();
            if (direction == 0) {
                //编辑
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("tag", "edit");
                bundle.putString("ext_schedule_id", String.valueOf(id));
                intent.putExtra("schedule_create_activity", bundle);
                startActivityForResult(intent, ScheduleCreateActivity.class, 3);


            } else if (direction == 1) {
                //删除
                showDeleteDialog(id);
            }
        } else {
            if (menuBridge.getPosition() == 0) {
                //删除
                showDeleteDialog(id);
            }
        }

        //关闭菜单
        menuBridge.closeMenu();
    }

    /**
     * 显示删除确认框
     * @param id 日程id
     */
    private void showDeleteDialog(Long id) {
        // Cancel does nothing. Confirm asks the presenter to delete by id as a string, and
        // deleteSuccess then reloads the day and the month tags.
        DialogUtils.showWarningDialog(this, getString(R.string.oa_schedule_delete_item_schedule), getString(R.string.cancel), () -> {
        }, getString(R.string.sure), (WarnDialog.OnSureClickListener) () -> {
            mPresenter.deleteSchedule(String.valueOf(id), userId);
        });
    }

    @Override
    public void add() {
        //添加日程
        addSchedule(0);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ScheduleListEntity entity = mScheduleAdapter.getData().get(position);
        if (entity == null) {
            return;
        }
        if (entity.isHeader) {
            return;
        }
        if (entity.t == null) {
            return;
        }
        ScheduleEntity t = entity.t;
        //今日没有待办事项时的占位数据
        if(t.isTodayEmptyData()){
            return;
        }
        Integer type = t.getScheduleType();
        if (type == null) {
            return;
        }
        // Types 0 and 12 open the schedule detail with flag 0 or 1 and request code 2, so a
        // returned delete_time is handled in case 2.
        if (type == 0 || type == 12) {
            //日程
            Long id = t.getId();
            if (id == null || id == 0) {
                return;
            }
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("scheduleDetailId", String.valueOf(id));
            if (type == 0) {
                bundle.putInt("flag", 0);
            } else {
                bundle.putInt("flag", 1);
            }
            intent.putExtra("schedule_detail_activity", bundle);
            startActivityForResult(intent, ScheduleDetailActivity.class, 2);
        } else if (type == 1 || type == 10 || type == 11) {
            //会议
            Long id = t.getMeetingId();
            if (id == null || id == 0) {
                return;
            }

            Intent intent = new Intent();
            intent.putExtra("id", id);
            startActivity(intent, MeetingDetailsActivity.class);
        } else if (type == 2) {
            //工作任务
            String id = t.getTaskId();
            if (TextUtils.isEmpty(id)) {
                return;
            }
            // Each ModuleSelect launch is wrapped in try/catch; a failure only prints the stack
            // trace and the tap does nothing.
            try {
                Intent intent = new Intent();
                intent.putExtra("task_id", id);
                startActivityForResult(intent, ModuleSelect.selectPlatTaskDetail(), 4);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (type == 3) {
            //客户
            String id = t.getClientFollowId();
            // Customer and campaign ids are also rejected when they are the text "null" or "0".
            if (TextUtils.isEmpty(id) || id.equals("null") || id.equals("0")) {
                return;
            }
            try {
                Intent intent = new Intent();
                intent.putExtra("source_code", 2);
                intent.putExtra("consumer_id", id);
                startActivityForResult(intent, ModuleSelect.selectCRMCustomerDetail(), 5);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (type == 4) {
            //市场活动
            String id = t.getMarketId();
            if (TextUtils.isEmpty(id) || id.equals("null") || id.equals("0")) {
                return;
            }
            try {
                Intent intent = new Intent();
                intent.putExtra("activity_id", id);
                startActivityForResult(intent, ModuleSelect.toCampaignsDetailActivity(), 7);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (type == 5) {
            //线索
            String id = t.getClueId();
            if (TextUtils.isEmpty(id)) {
                return;
            }
            try {
                Intent intent = new Intent();
                intent.putExtra("thread_id", id);
                startActivityForResult(intent, ModuleSelect.toThreadDetailActivity(), FOLLOW_UP_CODE_THREAD);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (type == 6) {
            //商机
            String id = t.getChanceId();
            if (TextUtils.isEmpty(id)) {
                return;
            }
            try {
                Intent intent = new Intent();
                intent.putExtra("chance_id", id);
                startActivityForResult(intent, ModuleSelect.toChanceDetailActivity(), FOLLOW_UP_CODE_CHANCE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (type == 7) {
            //联系人
            String id = t.getContactsId();
            if (TextUtils.isEmpty(id)) {
                return;
            }
            try {
                Intent intent = new Intent();
                intent.putExtra("contact_id", id);
                startActivityForResult(intent, ModuleSelect.toContactDetailActivity(), FOLLOW_UP_CODE_CONTACT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (type == 8) {
            //订单
            String id = t.getOrderId();
            if (TextUtils.isEmpty(id)) {
                return;
            }
            try {
                Intent intent = new Intent();
                intent.putExtra("order_id", id);
                startActivityForResult(intent, ModuleSelect.toOrderDetailActivity(), FOLLOW_UP_CODE_ORDER);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (type == 9) {
            //回款计划
            String id = t.getBackPayId();
            if (TextUtils.isEmpty(id)) {
                return;
            }
            try {
                Intent intent = new Intent();
                intent.putExtra("payment_plan_id", id);
                startActivityForResult(intent, ModuleSelect.toPaymentPlanDetailActivity(), PAYMENT_PLAN_CODE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Request codes for the follow-up detail screens; onActivityResult has no case for them, so an
     * OK result only posts the refresh event.
     */
    private static int FOLLOW_UP_CODE_THREAD = 1005;
    private static int FOLLOW_UP_CODE_CHANCE = 1006;
    private static int FOLLOW_UP_CODE_CONTACT = 1007;
    private static int FOLLOW_UP_CODE_ORDER = 1008;
    private static int PAYMENT_PLAN_CODE = 1009;
    private static int MEETING_DETAIL_CODE = 1010;

    @Override
    public void onSelected(Dialog dialog, int index, String item) {
        switch (index) {
            case 0:
                //新建日程
                addSchedule(0);
                break;
            case 1:
                addSchedule(1);
                break;
            case 2:
                //新建会议，跳转会议添加界面
                Intent intent = new Intent();
                intent.putExtra("is_work", true);
                // Request code 8 makes an OK result close this screen in onActivityResult.
                startActivityForResult(intent, CreateMeetingActivity.class, 8);
                break;
            default:
                break;
        }
    }

    /**
     * Passes the selected day as year/month/day with slashes and source_code 5; request code 6
     * reloads the day when the task screen returns OK.
     */
    private void addTask() {
        try {
            //用于新建任务计划完成时间

            String yearStr = mCalendarView.getSelectedCalendar().getYear() + "";
            String monthStr = TimeUtils.intMonthToZeroTypeMonth(mCalendarView.getSelectedCalendar().getMonth()) + "";
            String dayStr = TimeUtils.intDayToZeroTypeDay(mCalendarView.getSelectedCalendar().getDay()) + "";
            String time = yearStr + "/" + monthStr + "/" + dayStr;
            Intent intent = new Intent();
            intent.putExtra("source_code", 5);
            intent.putExtra("time", time);
            startActivityForResult(intent, ModuleSelect.selectPlatCreateTask(), 6);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCancel(Dialog dialog) {
        // Dismisses the dialog only while it is still showing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onCalendarLongClickOutOfRange(Calendar calendar) {
    }

}
