/*
 * Lets the user pick a meeting room and a run of its time nodes for one day, then returns the
 * choice to the caller as a SelectMeetingRoomResult with RESULT_OK. The rooms for mCurrentDay are
 * fetched through the presenter in pages of 10. Pull-to-refresh, the date picker and each onResume
 * start again at page 1, while load-more asks for the next page and the view callback appends it.
 * Tapping a room opens BookingMeetingRoomDialog, whose submit listener checks the chosen nodes and
 * passes the start and end times to resultBookingData.
 */
package com.brarerix.oa.meetingroom.booking;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.TimeUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.meetingroom.entity.MeetingRoomBean;
import com.brarerix.oa.meetingroom.entity.MeetingRoomListReq;
import com.brarerix.oa.meetingroom.entity.MeetingRoomSchedule;
import com.brarerix.oa.meetingroom.entity.SelectMeetingRoomResult;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class BookingMeetingRoomActivity extends BaseMVPActivity<BookingMeetingRoomContract.View, BookingMeetingRoomPresenter> implements BookingMeetingRoomContract.View, View.OnClickListener {

    private static final String TAG = "BookingMeetingRoomActiv";
    private TextView tvSelectTime;
    /**
     * Day being shown, as yyyy-MM-dd. It is sent as the reserve day and is also the date part of
     * the returned timestamps, so it must change together with the title text.
     */
    private String mCurrentDay;
    /**
     * Read from the "id" extra; when present the query is narrowed to that one room.
     */
    private String mMeetingRoomId;//会议室id
    /**
     * 1-based page of the next request; it is reset to 1 on refresh and incremented before each
     * load-more.
     */
    private int pageNum = 1;
    private BookingMeetingRoomAdapter mAdapter;
    private RecyclerView recyclerView;
    private SmartRefreshLayout mRefreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_booking_meeting_room;
    }

    @Override
    protected void initView() {
        tvSelectTime = findViewById(R.id.tv_booking_meeting_select_time);
        mRefreshLayout = findViewById(R.id.refresh_booking_meeting_room_list);
        recyclerView = findViewById(R.id.rv_booking_meeting_room);

        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            getMeetingRoomList(true);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Incremented before the request so getMeetingRoomList(false) asks for the page after
            // those shown; after pages 1 and 2, load-more requests page 3 and its rows are
            // appended.
            pageNum++;
            getMeetingRoomList(false);
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        mMeetingRoomId = intent.getStringExtra("id");
        // Both strings describe today: one in request form, and one as the title, which is the
        // MM月dd日 text followed by the weekday.
        mCurrentDay = TimeUtils.dateToString(new Date(), "yyyy-MM-dd");
        String currentDay = TimeUtils.dateToString(new Date(), "MM月dd日");
        tvSelectTime.setText(currentDay + " " + TimeUtils.dateToWeek(mCurrentDay));
    }

    @Override
    protected void initListener() {
        tvSelectTime.setOnClickListener(this);


        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BookingMeetingRoomAdapter();
        // Inflated against the RecyclerView's parent without attaching, so the adapter can show it
        // when the list has no rows.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, (ViewGroup) recyclerView.getParent(), false);
        mAdapter.setEmptyView(emptyView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            MeetingRoomBean bean = mAdapter.getItem(position);
            if (bean == null) return;

            BookingMeetingRoomDialog dialog = new BookingMeetingRoomDialog(this);
            dialog.setSubmitListener((meetingRoomBean, nodesList, startNode, endNode) -> {
                // The dialog passes nulls or an empty list when nothing is selected, so this toast
                // is the only feedback and the dialog stays open.
                if (CollectionUtils.isEmpty(nodesList) || startNode == null || endNode == null) {
                    ToastUtils.show("请选择预约时间");
                    return;
                }
                KLog.d(TAG, startNode.getScopeStartTime(), endNode.getScopeEndTime());
                dialog.dismiss();
                // The start comes from the first selected node and the end from the last, so the
                // booking spans the whole run.
                resultBookingData(meetingRoomBean, nodesList, startNode.getScopeStartTime(), endNode.getScopeEndTime());
            }).setData(bean);
            dialog.show();
        });

        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 whenever the screen returns to the foreground, including first launch
        // after initData has set mCurrentDay.
        getMeetingRoomList(true);
    }

    private void getMeetingRoomList(boolean isRefresh) {
        if (isRefresh) {
            pageNum = 1;
        }
        MeetingRoomListReq req = new MeetingRoomListReq();
        req.setPage(pageNum);
        req.setPageSize(10);
        req.setReserveDay(mCurrentDay);
        // Long.valueOf throws NumberFormatException if the extra is not numeric.
        if (!TextUtils.isEmpty(mMeetingRoomId))
            req.setMeetingRoomId(Long.valueOf(mMeetingRoomId));
        mPresenter.getMeetingRoomList(isRefresh, req);
    }

    private void resultBookingData(MeetingRoomBean bean, ArrayList<Integer> nodes, String startTime, String endTime) {
        // Returns without finishing when either time is empty or the room has no schedule, leaving
        // the user on the list.
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) return;

        MeetingRoomSchedule scheduled = bean.getScheduled();
        if (scheduled == null) return;

        SelectMeetingRoomResult result = new SelectMeetingRoomResult();
        result.setMeetingRoomId(bean.getMeetingRoomId());
        result.setMeetingRoomName(bean.getMeetingRoomName());
        // Each time is joined to the selected day and parsed as yyyy-MM-dd HH:mm, so node scope
        // times must be HH:mm; a start of "09:00" becomes the stamp for 09:00 on mCurrentDay.
        result.setStartTime(BaseUtils.dateToStamp(mCurrentDay + " " + startTime, "yyyy-MM-dd HH:mm"));
        result.setEndTime(BaseUtils.dateToStamp(mCurrentDay + " " + endTime, "yyyy-MM-dd HH:mm"));
        result.setNodes(nodes);
        result.setScheduledType(scheduled.getScheduledType());

        Intent intent = new Intent();
        intent.putExtra("bean", result);
        setResult(Activity.RESULT_OK, intent);
        finish();

    }


    @Override
    public void queryListSuccess(boolean isRefresh, List<MeetingRoomBean> data) {
        // Both indicators are stopped before the null check so a null list does not leave a
        // spinner running.
        if (mRefreshLayout.isRefreshing()) mRefreshLayout.finishRefresh();
        if (mRefreshLayout.isLoading()) mRefreshLayout.finishLoadMore();
        if (data == null) return;
        // A refresh replaces the rows, while a load-more appends to them.
        if (isRefresh) mAdapter.setNewData(data);
        else mAdapter.addData(data);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == tvSelectTime.getId()) {
            int featureDate = 15;
            // The picker runs from today to the date DateSelectUtils.getFeatureDate(15) returns.
            // Picking a day updates mCurrentDay and the title, then reloads from page 1.
            String futureDay = DateSelectUtils.getFeatureDate(featureDate);
            DateSelectUtils.selectDate(this, TimeUtils.dateToString(new Date(), "yyyy-MM-dd"), futureDay
                    , (date, v1) -> {
                        mCurrentDay = TimeUtils.dateToString(date, "yyyy-MM-dd");
                        String currentDay = TimeUtils.dateToString(date, "MM月dd日");
                        tvSelectTime.setText(currentDay + " " + TimeUtils.dateToWeek(mCurrentDay));
                        getMeetingRoomList(true);
                    });
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "预定会议室";
    }
}
