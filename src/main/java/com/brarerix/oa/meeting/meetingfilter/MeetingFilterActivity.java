/*
 * Lets the user pick one meeting type and an optional date range, then returns the choice to the
 * caller as a RESULT_OK intent. The launch extras supply the selected index, preset range stamps
 * and whether the date section shows. initData needs the adapter created in initView, and both the
 * activity and the adapter work on the same meetingFilterList. The item-click and reset handlers
 * keep exactly one entry selected. Confirm reads the first selected entry and the two date text
 * views, requires both dates or neither, and then finishes.
 */
package com.brarerix.oa.meeting.meetingfilter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.meeting.avmeetingutils.MediaTypes;
import com.brarerix.oa.meeting.meetingCommonality.MeetingUtils;
import com.brarerix.oa.model.result.meeting.MeetingFilter;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MeetingFilterActivity extends BaseMVPActivity<MeetingFilterContract.View, MeetingFilterPresenter>
        implements MeetingFilterContract.View, View.OnClickListener {
    private RecyclerView recyclerView;
    private TextView mTvDateTitle;
    private RelativeLayout mLayoutDate;
    private TextView startTime, endTime;
    private NoDoubleClickTextView reset, confirm;

    private MeetingFilterAdapter meetingFilterAdapter;
    /**
     * Only 0 shows the date-range title and layout in initData; any other value hides them.
     */
    private int dateType;
    private List<MeetingFilter> meetingFilterList = new ArrayList<>();
    /**
     * Index into meetingFilterList of the entry selected on start; reset sets it back to 0.
     */
    private int selectStatus;
    /**
     * Range stamps from the launch extras, where 0 means none was passed; they only pre-fill the
     * date fields.
     */
    private Long tempStartTime;
    private Long tempEndTime;

    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra falls back to 0, which means the date section is shown, the first
            // entry is selected and no range is preset.
            dateType = intent.getIntExtra("date_show_type", 0);
            selectStatus = intent.getIntExtra("type", 0);
            tempStartTime = intent.getLongExtra("start_time", 0L);
            tempEndTime = intent.getLongExtra("end_time", 0L);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_meeting_filter;
    }

    @Override
    protected void initView() {
        getTopbarView().hideLeftIcon().rightIcon(R.drawable.ic_meeting_filter_close).rightIcon(view -> finish());

        recyclerView = (RecyclerView) findViewById(R.id.oa_activity_meeting_filter_recyclerView);
        mTvDateTitle = findViewById(R.id.oa_activity_meeting_filter_meetingTimeTitle);
        mLayoutDate = findViewById(R.id.layout_date);
        startTime = (TextView) findViewById(R.id.oa_activity_meeting_filter_startTime);
        endTime = (TextView) findViewById(R.id.oa_activity_meeting_filter_endTime);
        reset = (NoDoubleClickTextView) findViewById(R.id.oa_activity_meeting_filter_reset);
        confirm = (NoDoubleClickTextView) findViewById(R.id.oa_activity_meeting_filter_confirm);

        // The fields are pre-filled only when both stamps are non-zero, so a single stamp on its
        // own is ignored rather than shown as half a range.
        if (tempStartTime != 0 && tempEndTime != 0) {
            startTime.setText(BaseUtils.dateToString(tempStartTime,"yyyy/MM/dd"));
            endTime.setText(BaseUtils.dateToString(tempEndTime,"yyyy/MM/dd"));
        }

        // Three-column grid; the adapter is given meetingFilterList, which initData fills
        // afterwards.
        MeetingUtils.initGridLaoutManager(getContext(), recyclerView, 3);
        meetingFilterAdapter = new MeetingFilterAdapter(R.layout.item_meeting_filter,meetingFilterList);
        recyclerView.setAdapter(meetingFilterAdapter);
    }

    @Override
    protected void initData() {
        // The option list is built here and holds a single entry with code COMMON_MEETING.
        MeetingFilter meetingFilter = new MeetingFilter();
        meetingFilter.setTitle("线下会议");
        meetingFilter.setCode(MediaTypes.COMMON_MEETING);
        meetingFilterList.add(meetingFilter);


        // selectStatus must be a valid index into the list, which with one entry means only 0; the
        // entry is flagged before the list is handed to the adapter.
        meetingFilterList.get(selectStatus).setSelect(true);
        meetingFilterAdapter.setNewData(meetingFilterList);

        if (dateType == 0) {
            mTvDateTitle.setVisibility(View.VISIBLE);
            mLayoutDate.setVisibility(View.VISIBLE);
        } else {
            mTvDateTitle.setVisibility(View.GONE);
            mLayoutDate.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        startTime.setOnClickListener(this);
        endTime.setOnClickListener(this);
        reset.setOnClickListener(this);
        confirm.setOnClickListener(this);

        // Single choice: every flag is cleared, then the tapped one is set, and all rows are
        // redrawn because the previously selected position is not tracked.
        meetingFilterAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<MeetingFilter> meetingFilterList = meetingFilterAdapter.getData();
            MeetingFilter meetingFilterItem = meetingFilterList.get(position);
            for (MeetingFilter meetingFilter : meetingFilterList) {
                meetingFilter.setSelect(false);
            }
            meetingFilterItem.setSelect(true);
            meetingFilterAdapter.notifyDataSetChanged();
        });
    }

    @Override
    protected String setTopBarTitle() {
        return "筛选";
    }


    @Override
    public void onClick(View v) {
        // Each picker checks the new date against the other field's current text. If the date
        // would invert the range, a toast is shown and the field is left unchanged; if the other
        // field is empty, any date is accepted.
        if (v.getId() == startTime.getId()) {
            //日期控件
            DateSelectUtils.selectDate(getContext(), true, "yyyy/MM/dd", time -> {
                if (!TextUtils.isEmpty(getEndTime())) {
                    //开始时间和结束时间做差，大于0则说明开始时间大于结束时间
                    double hours = DateSelectUtils.getHours(getEndTime(), time, "yyyy/MM/dd");
                    if (hours > 0) {
                        ToastUtils.show("开始时间不能大于结束时间");
                    } else {
                        startTime.setText(time);
                    }
                } else {
                    startTime.setText(time);
                }
            });
        } else if (v.getId() == endTime.getId()) {
            DateSelectUtils.selectDate(getContext(), true, "yyyy/MM/dd", time -> {
                if (!TextUtils.isEmpty(getStartTime())) {
                    //开始时间和结束时间做差，小于0则说明结束时间小于开始时间
                    double hours = DateSelectUtils.getHours(getStartTime(), time, "yyyy/MM/dd");
                    if (hours < 0) {
                        ToastUtils.show("结束时间不能小于开始时间");
                    } else {
                        endTime.setText(time);
                    }
                } else {
                    endTime.setText(time);
                }


            });
        } else if (v.getId() == reset.getId()) {
            //将所有选项状态回复为初始状态
            selectStatus = 0;
            // selectStatus is zeroed first so it serves as the index of the default entry that is
            // re-selected below.
            List<MeetingFilter> meetingFilterList = meetingFilterAdapter.getData();
            MeetingFilter meetingFilterItem = meetingFilterList.get(selectStatus);
            for (MeetingFilter meetingFilter : meetingFilterList) {
                meetingFilter.setSelect(false);
            }
            meetingFilterItem.setSelect(true);
            meetingFilterAdapter.notifyDataSetChanged();
            //开始时间和结束时间置空
            startTime.setText(getString(R.string.empty));
            endTime.setText(getString(R.string.empty));
        } else if (v.getId() == confirm.getId()) {
            // These are returned when no entry is selected: position 0, code 0 and an empty title.
            int position = 0;
            int id = 0;
            String title = "";
            List<MeetingFilter> meetingFilterList = meetingFilterAdapter.getData();
            // Takes the first selected entry; the click and reset handlers keep only one selected.
            for (int i = 0; i < meetingFilterList.size(); i++) {
                MeetingFilter item = meetingFilterList.get(i);
                if (item.isSelect()) {
                    id = item.getCode();
                    title = item.getTitle();
                    position = i;
                    break;
                }
            }

            // The intent is filled before validation; an early return below leaves the screen open
            // without setting any result.
            Intent intent = new Intent();
            intent.putExtra("position", position);
            intent.putExtra("id", id);
            intent.putExtra("title", title);

            //如果开始字段不为空
            if (!TextUtils.isEmpty(getStartTime()) && TextUtils.isEmpty(getEndTime())) {
                ToastUtils.show("请选择截止时间");
                return;
            }
            //如果结束字段不为空
            if (!TextUtils.isEmpty(getEndTime()) && TextUtils.isEmpty(getStartTime())) {
                ToastUtils.show("请选择起始时间");
                return;
            }

            // start_time is always put, but end_time is added only when an end date is present.
            long stamp = BaseUtils.dateToStamp(getStartTime(), "yyyy/MM/dd");
            intent.putExtra("start_time", stamp);

            if (!TextUtils.isEmpty(getEndTime())) {
                // Appending 23:59:59 makes the end stamp cover the whole chosen day, so a range
                // from day D to day D includes anything later on D.
                long stamp2 = BaseUtils.dateToStamp(getEndTime() + " 23:59:59", "yyyy/MM/dd HH:mm:ss");
                intent.putExtra("end_time", stamp2);
            }
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * The text views are the only store of the chosen range; both validation and confirm read them
     * through these getters.
     */
    public String getStartTime() {
        return startTime.getText().toString();
    }

    public String getEndTime() {
        return endTime.getText().toString();
    }
}
