/*
 * Shows work statistics for a chosen group of people and a chosen day or date range: a briefing, a
 * top-worker card, and sections for attendance, reports, plans, tasks, meetings and approvals.
 * Startup binds the views, seeds the scope list with only the self-only option, and asks the
 * presenter for the user's team. querySuccess rebuilds the scope options from that answer, picks a
 * default, fills workDataParams through initParams and loads the data, which comes back through
 * the *Success callbacks. Tapping the member or time label opens a picker, and onActivityResult
 * applies its result to selectStatus, mSelectCheckScope or the date fields before initParams and
 * getData run again. Tapping a section opens its detail screen with the same scope and dates.
 */
package com.brarerix.common.data_home.workdata;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.brarerix.ModuleSelect;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.R;
import com.brarerix.common.data_home.meeting.mine.MineMeetingDataActivity;
import com.brarerix.common.data_home.meeting.team.TeamMeetingDataActivity;
import com.brarerix.common.data_home.report.team.TeamReportActivity;
import com.brarerix.common.data_home.selectcheckscope.SelectCheckScopeActivity;
import com.brarerix.common.data_home.selecttime.EventBusParam;
import com.brarerix.common.data_home.selecttime.SelectTimeActivity;
import com.brarerix.common.honour.HonourNewActivity;
import com.brarerix.common.model.request.WorkDataParams;
import com.brarerix.common.model.result.SelectCheckScope;
import com.brarerix.common.model.result.WorkDataResult;
import com.brarerix.common.model.result.WorkMadResult;
import com.brarerix.mvp.BaseMVPFragment;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class OaDataFragment extends BaseMVPFragment<WorkDataContract.View, WorkDataPresenter> implements WorkDataContract.View, View.OnClickListener {

    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Request sent on every load. initParams overwrites the fields it sets from selectStatus,
     * mSelectCheckScope and the date fields, so it must run before getData whenever any of those
     * change.
     */
    private WorkDataParams workDataParams = new WorkDataParams();
    /**
     * 0 : 我管理的团队 ；   1: 仅看自己； 2: 自定义选择
     */
    private int selectStatus = 0;
    /**
     * Scope option currently in force. It stays null until querySuccess or a picker result sets
     * it, and its selected user ids are read only when selectStatus is 2.
     */
    private SelectCheckScope mSelectCheckScope;
    private TextView memberInfo;
    private TextView time;
    /**
     * Time-picker state: it is sent to SelectTimeActivity and HonourNewActivity and is replaced by
     * the picker's result. It starts on today's date with top index 1.
     */
    private EventBusParam selectTimeParam = new EventBusParam();
    /**
     * Label for a custom selection, taken from the picker's name extra; it is passed back as the
     * title the next time the scope picker opens.
     */
    private String mSelectUserText;
    /**
     * Scope options handed to SelectCheckScopeActivity as JSON. After each team query, entry 0 is
     * the one marked selected.
     */
    private ArrayList<SelectCheckScope> listData = new ArrayList<>();
    /**
     * Date state: a non-empty dayTime (yyyy-MM-dd) means a single day and takes precedence. When
     * it is empty, startTime and endTime give a range.
     */
    private String startTime;
    private String endTime;
    private String dayTime;


    /**
     * Briefing section, whose title shows the current date label.
     */
    private ConstraintLayout briefingLayout;
    private TextView briefingTitle;
    private RecyclerView briefingRecycler;
    private ApproveAdapter briefingAdapter;


    /**
     * Card for the single person returned by workMadSuccess, showing a name, an avatar and hours.
     */
    private ConstraintLayout workMadLayout;
    private SimpleDraweeView workMadUserLogo;
    private TextView workMadUserName;
    private TextView workMadTime;

    /**
     * Each remaining section pairs a layout, which is hidden when its result is empty, with a
     * three-column grid and its adapter.
     */
    private ConstraintLayout attendanceLayout;
    private RecyclerView attendanceRecycler;
    private ApproveAdapter attendanceAdapter;
    private ConstraintLayout reportLayout;
    private RecyclerView reportRecycler;
    private ApproveAdapter reportAdapter;
    private ConstraintLayout planLayout;
    private RecyclerView planRecycler;
    private ApproveAdapter planAdapter;
    private ConstraintLayout taskLayout;
    private RecyclerView taskRecycler;
    private ApproveAdapter taskAdapter;
    private ConstraintLayout meetingLayout;
    private RecyclerView meetingRecycler;
    private ApproveAdapter meetingAdapter;
    private ConstraintLayout approveLayout;
    private RecyclerView approveRecycler;
    private ApproveAdapter approveAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.common_fragment_work_data;
    }

    @Override
    protected void initView(View view) {
        // Registers this fragment with the default EventBus; getEventBusData below reacts to
        // REFRESH_DATA_FRAGMENT by reloading the team.
        EventBus.getDefault().register(this);
        smartRefreshLayout = view.findViewById(R.id.common_fragment_work_data_smartRefreshLayout);
        memberInfo = view.findViewById(R.id.common_fragment_work_data_common_fragment_work_data_member);
        time = view.findViewById(R.id.common_fragment_work_data_common_fragment_work_data_time);

        briefingLayout = view.findViewById(R.id.common_fragment_work_data_briefingLayout);
        briefingTitle = view.findViewById(R.id.common_fragment_work_data_briefingTitle);
        briefingRecycler = view.findViewById(R.id.common_fragment_work_data_briefingRecycler);

        workMadLayout = view.findViewById(R.id.common_fragment_work_data_workMadLayout);
        workMadUserLogo = view.findViewById(R.id.common_fragment_work_data_workMadUserLogo);
        workMadUserName = view.findViewById(R.id.common_fragment_work_data_workMadUserName);
        workMadTime = view.findViewById(R.id.common_fragment_work_data_workMadTime);

        attendanceLayout = view.findViewById(R.id.common_fragment_work_data_attendanceLayout);
        attendanceRecycler = view.findViewById(R.id.common_fragment_work_data_attendanceRecycler);

        reportLayout = view.findViewById(R.id.common_fragment_work_data_reportLayout);
        reportRecycler = view.findViewById(R.id.common_fragment_work_data_reportRecycler);

        approveLayout = view.findViewById(R.id.common_fragment_work_data_approveLayout);
        approveRecycler = view.findViewById(R.id.common_fragment_work_data_approveRecycler);

        planLayout = view.findViewById(R.id.common_fragment_work_data_planLayout);
        planRecycler = view.findViewById(R.id.common_fragment_work_data_planRecycler);

        taskLayout = view.findViewById(R.id.common_fragment_work_data_taskLayout);
        taskRecycler = view.findViewById(R.id.common_fragment_work_data_taskRecycler);

        meetingLayout = view.findViewById(R.id.common_fragment_work_data_meetingLayout);
        meetingRecycler = view.findViewById(R.id.common_fragment_work_data_meetingRecycler);

// 获取日期
        dayTime = BaseUtils.dateToString(System.currentTimeMillis(), "yyyy-MM-dd");
        // Requests use the full yyyy-MM-dd date in dayTime, while the time label and the briefing
        // title show only MM/dd.
        String nowTime = BaseUtils.dateToString(System.currentTimeMillis(), "MM/dd");
        briefingTitle.setText(getString(R.string.common_briefing, nowTime));
        time.setText(nowTime);

        // Seeds the time picker with today in yyyy-MM-dd and top index 1, so that it opens on the
        // same day the labels show.
        selectTimeParam.setDayTime(DateSelectUtils.getCurrDate("yyyy-MM-dd"));
        selectTimeParam.setTopIndex(1);
        // The self-only option (status 1) is added once here; querySuccess keeps it and adds the
        // team and custom options around it.
        SelectCheckScope selectCheckScope = new SelectCheckScope();
        selectCheckScope.setContent("仅看本人");
        selectCheckScope.setSelectStatus(1);
        listData.add(selectCheckScope);

        // selectStatus is still 0 at this point, so the status-2 branch, the only branch that
        // reads mSelectCheckScope, is not reached while that field is null.
        initParams();
        BaseUtils.initGridLayoutManager(getContext(), briefingRecycler, 3);
        BaseUtils.initGridLayoutManager(getContext(), attendanceRecycler, 3);
        BaseUtils.initGridLayoutManager(getContext(), reportRecycler, 3);
        BaseUtils.initGridLayoutManager(getContext(), planRecycler, 3);
        BaseUtils.initGridLayoutManager(getContext(), approveRecycler, 3);
        BaseUtils.initGridLayoutManager(getContext(), meetingRecycler, 3);
        BaseUtils.initGridLayoutManager(getContext(), taskRecycler, 3);

        // Each adapter starts with an empty list so that the grids are bound before any result
        // arrives.
        briefingAdapter = new ApproveAdapter();
        briefingRecycler.setAdapter(briefingAdapter);
        briefingAdapter.setNewData(new ArrayList<>());
        attendanceAdapter = new ApproveAdapter();
        attendanceRecycler.setAdapter(attendanceAdapter);
        attendanceAdapter.setNewData(new ArrayList<>());
        reportAdapter = new ApproveAdapter();
        reportRecycler.setAdapter(reportAdapter);
        reportAdapter.setNewData(new ArrayList<>());
        planAdapter = new ApproveAdapter();
        planRecycler.setAdapter(planAdapter);
        planAdapter.setNewData(new ArrayList<>());
        taskAdapter = new ApproveAdapter();
        taskRecycler.setAdapter(taskAdapter);
        taskAdapter.setNewData(new ArrayList<>());
        meetingAdapter = new ApproveAdapter();
        meetingRecycler.setAdapter(meetingAdapter);
        meetingAdapter.setNewData(new ArrayList<>());
        approveAdapter = new ApproveAdapter();
        approveRecycler.setAdapter(approveAdapter);
        approveAdapter.setNewData(new ArrayList<>());

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Loading starts with the team query, not the data itself. querySuccess decides the scope
        // and then calls getData.
        mPresenter.queryMyTeam();
    }

    @Override
    protected void initListener() {
        // For these three sections, touches on the grid are passed to the enclosing layout, so
        // tapping a tile reaches the layout's click handler and opens the detail screen.
        attendanceRecycler.setOnTouchListener((view, motionEvent) -> attendanceLayout.onTouchEvent(motionEvent));
        reportRecycler.setOnTouchListener((view, motionEvent) -> reportLayout.onTouchEvent(motionEvent));
        meetingRecycler.setOnTouchListener((view, motionEvent) -> meetingLayout.onTouchEvent(motionEvent));


        memberInfo.setOnClickListener(this);
        time.setOnClickListener(this);
        // Pull-to-refresh reloads with the current params without rebuilding them. The refresh
        // layout goes to the presenter together with the request.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            getData();
        });


        briefingLayout.setOnClickListener(this);
        attendanceLayout.setOnClickListener(this);
        workMadLayout.setOnClickListener(this);
        reportLayout.setOnClickListener(this);
        meetingLayout.setOnClickListener(this);


    }

    /**
     * Sends the current workDataParams. Callers run initParams first whenever the scope or the
     * dates have changed.
     */
    private void getData() {
        mPresenter.getData(workDataParams, smartRefreshLayout);
    }

    /**
     * Rebuilds the request from the current scope and dates. userIdArray is cleared first so that
     * an earlier custom selection does not carry over into team or self queries. For status 2,
     * each selected id string is parsed to a Long, so "12" and "7" become [12, 7]; a non-numeric
     * id throws NumberFormatException. An empty or null selection still sends type userIds with an
     * empty list.
     */
    private void initParams() {
        // 公司id
        workDataParams.setCompanyId(SharedUtils.getCompanyId());
        workDataParams.setUserIdArray(null);
        // 获取团队
        if (selectStatus == 0) {
            workDataParams.setType("myTeam");
        }
        // 获取自己
        else if (selectStatus == 1) {
            workDataParams.setType("oneself");
        }
        // 获取其他
        else if (selectStatus == 2) {
            workDataParams.setType("userIds");
            List<Long> userIdArray = new ArrayList<>();
            if (CollectionUtils.isNotEmpty(mSelectCheckScope.getSelectUserIds())) {
                for (String selectUserId : mSelectCheckScope.getSelectUserIds()) {
                    userIdArray.add(Long.parseLong(selectUserId));
                }
            }
            workDataParams.setUserIdArray(userIdArray);
        }
        workDataParams.setUserId(SharedUtils.getUserId());

        // A single day wins over a range. The unused fields are nulled so that the request carries
        // either date or startDate/endDate, never both.
        if (!TextUtils.isEmpty(dayTime)) {
            workDataParams.setStartDate(null);
            workDataParams.setEndDate(null);
            workDataParams.setDate(dayTime);
        } else {
            workDataParams.setStartDate(startTime);
            workDataParams.setEndDate(endTime);
            workDataParams.setDate(null);
        }


    }

    /**
     * Rebuilds the scope options from the team query. Walking backwards lets entries be removed by
     * index without skipping any; only status-1 entries survive, and they are unselected, so any
     * earlier team or custom selection is discarded. With a non-empty team the list becomes [team
     * 0, self 1, custom 2] and the team option is the default. Otherwise the list is just [self]
     * and the label shows the user's name. Entry 0 is then marked selected, and the params are
     * rebuilt and reloaded.
     */
    @Override
    public void querySuccess(List<String> myTeam) {
        for (int i = listData.size() - 1; i >= 0; i--) {
            if (listData.get(i).getSelectStatus() != 1) {
                listData.remove(i);
            } else {
                listData.get(i).setSelect(false);
            }
        }
        if (CollectionUtils.isNotEmpty(myTeam)) {
            SelectCheckScope selectCheckScope = new SelectCheckScope();
            selectCheckScope.setContent("我管理的团队");
            selectCheckScope.setSelectStatus(0);
            listData.add(0, selectCheckScope);

            SelectCheckScope selectCheckScope1 = new SelectCheckScope();
            selectCheckScope1.setContent("自定义");
            selectCheckScope1.setSelectStatus(2);
            listData.add(selectCheckScope1);

            mSelectCheckScope = selectCheckScope;
            selectStatus = mSelectCheckScope.getSelectStatus();
            memberInfo.setText(mSelectCheckScope.getContent());

        } else {
            mSelectCheckScope = listData.get(0);
            selectStatus = mSelectCheckScope.getSelectStatus();
            memberInfo.setText(SharedUtils.getUserName());
        }
        listData.get(0).setSelect(true);
        initParams();
        getData();
    }


    /**
     * Each *Success callback follows the same pattern: when the list is non-empty it shows the
     * section and replaces the adapter's data, and otherwise it hides the section. A hidden
     * section's adapter keeps its previous items.
     */
    @Override
    public void workBriefingSuccess(List<WorkDataResult> result) {
        if (CollectionUtils.isNotEmpty(result)) {
            briefingLayout.setVisibility(View.VISIBLE);
            briefingAdapter.setNewData(result);

        } else {
            briefingLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Hours are shown as the work time, a space and the unit, with the number and the space
     * enlarged 1.3 times. For example, a work time of 8.5 enlarges the four characters "8.5 " and
     * leaves the unit at normal size.
     */
    @Override
    public void workMadSuccess(WorkMadResult result) {
        if (result != null) {
            workMadLayout.setVisibility(View.VISIBLE);
            workMadUserName.setText(getString(R.string.common_work_data_first, result.getUserName()));
            FrescoUtil.loadImage(workMadUserLogo, result.getUserHeadUrl());
            String timeText = result.getWorkTime().toString() + " ";
            String timeAllText = timeText + "小时";
            Spannable span = new SpannableString(timeAllText);
            span.setSpan(new RelativeSizeSpan(1.3f), 0, timeText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            workMadTime.setText(span);
        } else {
            workMadLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void attendanceSuccess(List<WorkDataResult> result) {
        // A null list counts as empty here, so the attendance section is hidden.
        if (CollectionUtils.isNotEmpty(result)) {
            attendanceLayout.setVisibility(View.VISIBLE);
            attendanceAdapter.setNewData(result);
        } else {
            attendanceLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void reportSuccess(List<WorkDataResult> result) {
        if (CollectionUtils.isNotEmpty(result)) {
            reportLayout.setVisibility(View.VISIBLE);
            reportAdapter.setNewData(result);
        } else {
            reportLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void planSuccess(List<WorkDataResult> result) {
        if (CollectionUtils.isNotEmpty(result)) {
            planLayout.setVisibility(View.VISIBLE);
            planAdapter.setNewData(result);

        } else {
            planLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void taskSuccess(List<WorkDataResult> result) {
        // Tasks and plans have no click handler, so these sections are display-only.
        if (CollectionUtils.isNotEmpty(result)) {
            taskLayout.setVisibility(View.VISIBLE);
            taskAdapter.setNewData(result);
        } else {
            taskLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void meetingSuccess(List<WorkDataResult> result) {
        if (CollectionUtils.isNotEmpty(result)) {
            meetingLayout.setVisibility(View.VISIBLE);
            meetingAdapter.setNewData(result);

        } else {
            meetingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void approveSuccess(List<WorkDataResult> result) {
        // The approval grid is not wired to its layout's touch handling, unlike attendance,
        // reports and meetings.
        if (CollectionUtils.isNotEmpty(result)) {
            approveLayout.setVisibility(View.VISIBLE);
            approveAdapter.setNewData(result);
        } else {
            approveLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Dispatches on view id. The scope picker gets the current options as JSON with request code
     * 0, and the time picker gets selectTimeParam with request code 1. onActivityResult handles
     * both results.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == memberInfo.getId()) {
            Intent intentSelect = new Intent();
            intentSelect.putExtra("title", mSelectUserText);
            intentSelect.putExtra("list", GsonUtils.toString(listData));
            startActivityForResult(intentSelect, SelectCheckScopeActivity.class, 0);
            // overridePendingTransition must come after the start call for it to apply to that
            // transition.
            getActivity().overridePendingTransition(R.anim.in_from_up, R.anim.fade_out);
        } else if (id == time.getId()) {
            Intent intentTime = new Intent();
            intentTime.putExtra("bean", selectTimeParam);
            startActivityForResult(intentTime, SelectTimeActivity.class, 1);
        } else if (id == workMadLayout.getId()) {
            Intent intentSelect = new Intent();
            intentSelect.putExtra("bean", selectTimeParam);
            intentSelect.putExtra("position", 0);
            startActivity(intentSelect, HonourNewActivity.class);
        } else if (id == attendanceLayout.getId()) {
            // Chooses among four attendance screens by date mode and scope. A single day with
            // self-only opens the clock-in history with no extras. A single day for a team or
            // custom scope passes that day as both start and end. A range passes start, end and an
            // MM/dd label, plus user_id for self or teamId otherwise. Non-self scopes add type,
            // and custom scopes also add the ids. Any exception is printed and swallowed, so the
            // tap then does nothing.
            try {
                Intent intent = null;
                if (!TextUtils.isEmpty(dayTime)) {
                    if (selectStatus == 1) {
                        // 仅看自己
                        intent = new Intent(getActivity(), ModuleSelect.toClockInHistoryActivity());
                    } else {
                        // 看团队或自定义选择
                        intent = new Intent(getActivity(), ModuleSelect.toTeamDayAttendanceStatisticsActivity());
                        intent.putExtra("start_time", dayTime);
                        intent.putExtra("end_time", dayTime);
                        if (selectStatus == 2) {
                            intent.putExtra("array", (Serializable) getUserIdArray());
                        }
                        intent.putExtra("type", selectStatus);
                    }
                } else {
                    // The range label joins both ends, each reformatted from yyyy-MM-dd to MM/dd,
                    // with a hyphen.
                    String content = DateSelectUtils.format2format(startTime, "yyyy-MM-dd", "MM/dd") + "-" + DateSelectUtils.format2format(endTime, "yyyy-MM-dd", "MM/dd");
                    if (selectStatus == 1) {
                        // 仅看自己
                        intent = new Intent(getActivity(), ModuleSelect.toMineAttendanceStatisticsActivity());
                        intent.putExtra("user_id", SharedUtils.getUserId());
                    } else {
                        // 看团队或自定义选择
                        intent = new Intent(getActivity(), ModuleSelect.toTeamSomeAttendanceStatisticsActivity());
                        intent.putExtra("teamId", SharedUtils.getCompanyId());
                        if (selectStatus == 2) {
                            intent.putExtra("array", (Serializable) getUserIdArray());
                        }
                        intent.putExtra("type", selectStatus);
                    }
                    intent.putExtra("start_time", startTime);
                    intent.putExtra("end_time", endTime);
                    intent.putExtra("attendance_statistics_date", content);
                }
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == reportLayout.getId()) {
            // Self-only opens the report main screen; other scopes open TeamReportActivity with
            // type and, for custom, the ids. In both cases start_time and end_time carry the
            // range, or the single day repeated when dayTime is set.
            try {
                Intent intent = null;
                // 仅看自己
                if (selectStatus == 1) {
                    intent = new Intent(getActivity(), ModuleSelect.toReportMainActivity());
                }
                // 看团队或自定义选择
                else {
                    intent = new Intent(getActivity(), TeamReportActivity.class);
                    intent.putExtra("type", selectStatus);
                    if (selectStatus == 2) {
                        intent.putExtra("array", (Serializable) getUserIdArray());
                    }
                }
                if (TextUtils.isEmpty(dayTime)) {
                    intent.putExtra("start_time", startTime);
                    intent.putExtra("end_time", endTime);
                } else {
                    intent.putExtra("start_time", dayTime);
                    intent.putExtra("end_time", dayTime);
                }
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == meetingLayout.getId()) {
            // Uses the same scope and date rules as reports. Self-only opens the personal meeting
            // screen and also passes the user id. This branch has no try/catch.
            Intent intent;
            // 仅看自己
            if (selectStatus == 1) {
                intent = new Intent(getActivity(), MineMeetingDataActivity.class);
                intent.putExtra("user_id", SharedUtils.getUserId());
            }
            // 看团队或自定义选择
            else {
                intent = new Intent(getActivity(), TeamMeetingDataActivity.class);
                intent.putExtra("type", selectStatus);
                if (selectStatus == 2) {
                    intent.putExtra("array", (Serializable) getUserIdArray());
                }
            }
            if (TextUtils.isEmpty(dayTime)) {
                intent.putExtra("start_time", startTime);
                intent.putExtra("end_time", endTime);
            } else {
                intent.putExtra("start_time", dayTime);
                intent.putExtra("end_time", dayTime);
            }
            startActivity(intent);

        }
    }


    /**
     * Copies the custom selection's id strings into a new ArrayList, which satisfies the
     * Serializable cast at the call sites. The list is empty when nothing is selected. Callers
     * reach this only when selectStatus is 2.
     */
    private List<String> getUserIdArray() {
        List<String> data = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(mSelectCheckScope.getSelectUserIds())) {
            for (String selectUserId : mSelectCheckScope.getSelectUserIds()) {
                data.add(selectUserId);
            }
        }
        return data;
    }


    @Override
    public void getEventBusData(EventBusMode msg) {
        super.getEventBusData(msg);
        // Reruns the team query, which rebuilds the scope options and reloads the data. Other
        // event types reach only the base handler.
        if (msg.getEventBusType() == EventBusType.REFRESH_DATA_FRAGMENT) {
            mPresenter.queryMyTeam();
        }
    }


    /**
     * A cancelled picker changes nothing. For request 0, the returned option is matched against
     * listData by status. The match takes the returned ids and key index list and becomes
     * selected, while every other entry is deselected and has its ids cleared, so only one option
     * holds a selection. The label then shows the team option text, the user's name or the custom
     * text.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == 0) {
            mSelectCheckScope = data.getParcelableExtra("bean");
            for (SelectCheckScope selectCheckScope : listData) {
                if (mSelectCheckScope.getSelectStatus() == selectCheckScope.getSelectStatus()) {
                    selectCheckScope.setSelectUserIds(mSelectCheckScope.getSelectUserIds());
                    selectCheckScope.setSelectKeyIndexList(mSelectCheckScope.getSelectKeyIndexList());
                    selectCheckScope.setSelect(true);
                } else {
                    selectCheckScope.setSelect(false);
                    selectCheckScope.setSelectUserIds(new ArrayList<>());
                }
            }
            selectStatus = mSelectCheckScope.getSelectStatus();

            if (selectStatus == 0) {
                memberInfo.setText(mSelectCheckScope.getContent());
            } else if (selectStatus == 1) {
                memberInfo.setText(SharedUtils.getUserName());
            } else if (selectStatus == 2) {
                mSelectUserText = data.getStringExtra("name");
                memberInfo.setText(mSelectUserText);
            }
        } else if (requestCode == 1) {
            selectTimeParam = (EventBusParam) data.getSerializableExtra("bean");
            dayTime = selectTimeParam.getDayTime();
            startTime = selectTimeParam.getStartTime();
            endTime = selectTimeParam.getEndTime();
            String timeText;
            // A day chosen in the picker is shown as MM/dd, and its range fields pass through as
            // the picker returned them.
            if (!TextUtils.isEmpty(dayTime)) {
                timeText = DateSelectUtils.format2format(dayTime, "yyyy-MM-dd", "MM/dd");
            } else {
                // A range whose start equals its end is folded into dayTime and the range fields
                // are cleared. Requests and detail screens then use the single-day form, and the
                // label shows one date rather than "start-end".
                if (TextUtils.equals(startTime, endTime)) {
                    timeText = DateSelectUtils.format2format(startTime, "yyyy-MM-dd", "MM/dd");
                    dayTime = startTime;
                    startTime = null;
                    endTime = null;
                } else {
                    timeText = DateSelectUtils.format2format(startTime, "yyyy-MM-dd", "MM/dd") + "-" + DateSelectUtils.format2format(endTime, "yyyy-MM-dd", "MM/dd");
                }
            }
            time.setText(timeText);
            // The briefing title reuses the time label text, so both always show the same day or
            // range.
            briefingTitle.setText(getString(R.string.common_briefing, timeText));
        }
        // Runs after either picker result, and also for any other request code that returns
        // RESULT_OK.
        initParams();
        getData();
    }


    private void setQueryText() {
        if (selectStatus == 0) {
            // 我管理的团队
            mSelectCheckScope.getContent();
        }
    }

}
