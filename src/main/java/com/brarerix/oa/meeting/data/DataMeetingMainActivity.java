/*
 * Shows the meetings of one day, whose date and data type arrive in the launching intent, as a
 * paged list that can be refreshed, extended, filtered by meeting type, searched by text and acted
 * on from row buttons or a swipe menu. Every reload goes through the presenter's getMeetingList
 * with the fields kept here (page, search text, data type, day bounds, status, type), and the
 * presenter answers through getMeetingListSuccess or delMeetingSuccess. pageNum is shared state:
 * each trigger sets it before requesting, and the reply handler reads it again to decide whether
 * to replace or append rows. Row actions open the summary, task, details, edit, cancel and video
 * or voice meeting screens.
 */
package com.brarerix.oa.meeting.data;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarerix.ModuleSelect;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.meeting.addmeetingsummary.AddMeetingSummaryActivity;
import com.brarerix.oa.meeting.avmeetingutils.MediaTypes;
import com.brarerix.oa.meeting.avmeetingutils.MeetingAvManager;
import com.brarerix.oa.meeting.compilemediameeting.CompileMediaMeetingActivity;
import com.brarerix.oa.meeting.createmeeting.CreateMeetingActivity;
import com.brarerix.oa.meeting.meetingdetails.MeetingDetailsActivity;
import com.brarerix.oa.meeting.meetingfilter.MeetingFilterActivity;
import com.brarerix.oa.meeting.meetingmain.MeetingListAdapter;
import com.brarerix.oa.meeting.video_meeting_sort.VideoMeetingSortActivity;
import com.brarerix.oa.meeting.videomeeting.VideoMeetingActivity;
import com.brarerix.oa.meeting.voice_meeting_sort.VoiceMeetingSortActivity;
import com.brarerix.oa.meeting.voicemeeting.VoiceMeetingActivity;
import com.brarerix.oa.meeting.widget.MeetingOperateDialog;
import com.brarerix.oa.model.request.meetingRequest.ParticipantSort;
import com.brarerix.oa.model.result.meeting.MeetingDetails;
import com.brarerix.oa.model.result.meeting.MeetingList;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class DataMeetingMainActivity extends BaseMVPActivity<DataMeetingMainContract.View, DataMeetingMainPresenter> implements DataMeetingMainContract.View, View.OnClickListener, TextWatcher {

    private SwipeRecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    private MeetingListAdapter meetingListAdapter;
    private TextView mTvTitleType;
    /**
     * The same list instance is handed to the adapter in initView, so it holds the first rows the
     * adapter shows.
     */
    private List<MeetingDetails> meetingListData = new ArrayList<>();
    /**
     * Set before every request and read again in getMeetingListSuccess: 1 means replace the list,
     * anything higher means append.
     */
    private int pageNum = 1;//页码
    private RelativeLayout filtrateLayout;//筛选
    private TextView filtrateContent;//筛选
    private ImageView filtrateClose;//筛选
    /**
     * Start and end of the chosen day as timestamps, filled in getIntentData and sent unchanged
     * with every query and to the filter screen.
     */
    private Long startTime;
    private Long endTime;
    private String searchContent;
    /**
     * Never reassigned in the code shown, so every query carries this same status value.
     */
    private Integer meetingStatus = 53201;
    /**
     * null means no type filter; onActivityResult maps a returned type id of 0 back to null.
     */
    private Integer meetingType = null;
    /**
     * Last index chosen on the filter screen; it is sent back there so that screen can reopen on
     * the same choice, and 0 hides the filter chip.
     */
    private int selectIndex = 0;
    /**
     * Taken from the intent's "data_type" extra and passed through as the query's dataType.
     */
    private String mDataType;

    @Override
    protected String setTopBarTitle() {
        return "会议";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_data_meeting_main;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        recyclerView = findViewById(R.id.activity_meeting_main_recycler_view);
        smartRefreshLayout = findViewById(R.id.activity_meeting_main_refreshLayout);
        filtrateLayout = findViewById(R.id.activity_meeting_main_filtrateLayout);
        filtrateContent = findViewById(R.id.activity_meeting_main_filtrateContent);
        filtrateClose = findViewById(R.id.activity_meeting_main_filtrateIcon);
        mTvTitleType = findViewById(R.id.tv_details);
        mTvDate = findViewById(R.id.tv_date);

        BaseUtils.initRecyclerView(getContext(), recyclerView);
        meetingListAdapter = new MeetingListAdapter(R.layout.oa_item_meeting_list, meetingListData);

        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        recyclerView.setOnItemMenuClickListener(onItemMenuClickListener);
        recyclerView.setOnItemClickListener(onItemClickListener);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The empty view is placed in the refresh layout, and a footer row is added after the
        // data, which is why the click and menu handlers ignore position == data size.
        meetingListAdapter.setEmptyView(R.layout.empty_documents, smartRefreshLayout);
        meetingListAdapter.addFooterView(BaseUtils.getFooterView(getContext(), recyclerView));
        recyclerView.setAdapter(meetingListAdapter);
    }

    @Override
    protected void initData() {
        // 通过获取activity跳转时传入的数据
        getIntentData();
        // getIntentData must run first so the day bounds and data type are set before this first
        // page-1 request, which shows the loading indicator.
        mPresenter.getMeetingList(pageNum, searchContent, mDataType, startTime, endTime, meetingStatus, meetingType, smartRefreshLayout, true);
    }

    private String mDate;

    /**
     * 获取页面传递的数据
     */
    private void getIntentData() {
        // For a date string D the day becomes the range from "D 00:00:00" to "D 23:59:59", both
        // parsed with the same pattern.
        mDate = getIntent().getStringExtra("start_time");
        mDataType = getIntent().getStringExtra("data_type");
        // 处理结果
        startTime = DateSelectUtils.timeToStamp(mDate + " 00:00:00", "yyyy-MM-dd HH:mm:ss");
        endTime = DateSelectUtils.timeToStamp(mDate + " 23:59:59", "yyyy-MM-dd HH:mm:ss");

        // The title shows a count of zero until the first successful reply replaces it with the
        // server's total.
        mTvTitleType.setText("全部会议(" + 0 + ")");
        mTvDate.setText(mDate);
    }

    @Override
    protected void initListener() {
        // The filter icon sends the current bounds and selection; its result comes back as request
        // code 1 in onActivityResult.
        getTopbarView().rightIcon(R.drawable.ic_shaixuan).rightIcon(v -> {
            Intent intent = new Intent();
            intent.putExtra("start_time", startTime);
            intent.putExtra("end_time", endTime);
            intent.putExtra("type", selectIndex);
            intent.putExtra("date_show_type", 1);
            startActivityForResult(intent, MeetingFilterActivity.class, 1);
        });
        filtrateClose.setOnClickListener(this);
        meetingListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Child clicks index the adapter data directly by the row position.
            MeetingDetails meetingBean = meetingListAdapter.getData().get(position);
            if (view.getId() == R.id.oa_item_meeting_list_check_meetingSummary) {
                // A value of 0 opens the add-summary screen with request code 2, whose result
                // opens the details screen; any other value opens details with type 1.
                if (meetingBean.getIsCheckOrAddSummary() == 0) {
                    Intent intent = new Intent();
                    intent.putExtra("name", meetingBean.getMeetingName());
                    intent.putExtra("id", meetingBean.getMeetingId());
                    intent.putExtra("title", "添加会议纪要");
                    intent.putStringArrayListExtra("list", meetingBean.getMeetingIssue());
                    startActivityForResult(intent, AddMeetingSummaryActivity.class, 2);
                } else
                    jumpToDetails(meetingBean.getMeetingId(), 1);
            } else {
                if (view.getId() == R.id.oa_item_meeting_list_check_meetingTask) {
                    if (meetingBean.getIsCheckOrAddTask() == 0) {
                        Intent intent = new Intent();
                        List<String> content = meetingBean.getMeetingIssue();
                        // Issues are numbered into one string, so ["A","B"] becomes "1、A 2、B "
                        // with a trailing space; a null or empty list gives "".
                        StringBuilder task = new StringBuilder();
                        if (CollectionUtils.isNotEmpty(content)) {
                            int index = 0;
                            for (String item : content) {
                                index++;
                                task.append(index).append("、").append(item).append(" ");
                            }
                        }
                        intent.putExtra("content", task.toString());
                        intent.putExtra("flag", true);
                        intent.putExtra("id", meetingBean.getMeetingId());
                        intent.putExtra("name", meetingBean.getMeetingName());
                        intent.putExtra("source_code", 3);
                        // The target screen comes from ModuleSelect; any exception is printed and
                        // swallowed, so the list stays open and nothing else happens.
                        try {
                            startActivity(intent, ModuleSelect.selectPlatCreateTask());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else
                        jumpToDetails(meetingBean.getMeetingId(), 2);
                } else if (view.getId() == R.id.oa_item_meeting_list_mediaMeetingLayout) {
                    // 1进入会议，2开始会议
                    List<MeetingDetails.ConvenerPersonInfo> convenerPersonInfoList = meetingBean.getViewParticipateUsers();
                    // 1 joins a running media meeting and 2 starts one; any other value does
                    // nothing.
                    if (meetingBean.getJoinMediaMeetingButton() == 1) {
                        joinMediaMeeting(String.valueOf(meetingBean.getMeetingId()), meetingBean.getMeetingType(), meetingBean.getIsOpenSort() == 1);
                    } else if (meetingBean.getJoinMediaMeetingButton() == 2) {
                        startMeeting(meetingBean.getMeetingName(), String.valueOf(meetingBean.getMeetingId()), meetingBean.getMeetingType(), convenerPersonInfoList, meetingBean.getMemberSort(), meetingBean.getIsOpenSort() == 1);
                    }
                }
            }
        });
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, so the reply handler sees the new page
                // number and appends.
                pageNum++;
                mPresenter.getMeetingList(pageNum, searchContent, mDataType, startTime, endTime, meetingStatus, meetingType, smartRefreshLayout, true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh goes back to page 1, so the reply replaces the whole list.
                pageNum = 1;
                mPresenter.getMeetingList(pageNum, searchContent, mDataType, startTime, endTime, meetingStatus, meetingType, smartRefreshLayout, true);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the filter chip's close icon is routed here.
        if (view.getId() == filtrateClose.getId()) {
            filtrateLayout.setVisibility(View.GONE);
            // Closing the filter chip keeps both day bounds (they are never changed), so later
            // queries stay limited to the date passed in.
            meetingType = null;
            pageNum = 1;
            mPresenter.getMeetingList(pageNum, searchContent, mDataType, startTime, endTime, meetingStatus, meetingType, smartRefreshLayout, true);
        }
    }

    private void setBackground(boolean isShow) {
        if (isShow)
            smartRefreshLayout.setBackgroundResource(R.color.white);
        else
            smartRefreshLayout.setBackgroundResource(R.color.color_f8);
    }

    @Override
    public void getMeetingListSuccess(MeetingList meetingList) {
        // A null or empty reply turns off load-more; for page 1 it also clears the list and sets
        // the empty background.
        if (meetingList == null || CollectionUtils.isEmpty(meetingList.getList())) {
            // With no rows there is nothing more to load; for pages after 1 the rows already shown
            // are kept.
            smartRefreshLayout.setEnableLoadMore(false);
            if (pageNum == 1) {
                // true gives the white background and false gives color_f8, so an empty list shows
                // white.
                setBackground(true);
                meetingListAdapter.setNewData(new ArrayList<MeetingDetails>());
            }
        } else {
            if (pageNum == 1) {
                setBackground(false);
                meetingListAdapter.setNewData(meetingList.getList());
                // Load-more stays on only when the server reports more than one page.
                if (meetingList.getPages() == 1)
                    smartRefreshLayout.setEnableLoadMore(false);
                else smartRefreshLayout.setEnableLoadMore(true);
            } else {
                // The new page is appended 500 ms after the reply arrives, unless a reload from a
                // lower page started meanwhile. Load-more is turned off once the page that arrived
                // is the last.
                final int replyPage = pageNum;
                new Handler().postDelayed(() -> {
                    // Example: while page 3 is pending, a refresh sets pageNum to 1; 1 < 3, so
                    // page 3 is dropped instead of being appended to the new first page.
                    if (pageNum < replyPage)
                        return;
                    // Example: with 4 pages, the reply for page 4 is appended and then load-more
                    // is disabled.
                    if (replyPage == meetingList.getPages()) {
                        meetingListAdapter.addData(meetingList.getList());
                        smartRefreshLayout.setEnableLoadMore(false);
                    } else meetingListAdapter.addData(meetingList.getList());
                }, 500);
            }
            // The title count comes from the reply's total, not from how many rows are loaded.
            mTvTitleType.setText("全部会议(" + meetingList.getTotal() + ")");
        }
    }

    @Override
    public void delMeetingSuccess(int position) {
        // position is the one passed to delMeeting from the swipe menu, so it refers to the row
        // that was swiped.
        meetingListAdapter.remove(position);
        if (CollectionUtils.isEmpty(meetingListAdapter.getData()))
            setBackground(true);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text is stored as null so the query carries no search term; each edit restarts at
        // page 1 without a loading indicator.
        if (TextUtils.isEmpty(s))
            searchContent = null;
        else
            searchContent = s.toString();
        pageNum = 1;
        mPresenter.getMeetingList(pageNum, searchContent, mDataType, startTime, endTime, meetingStatus, meetingType, smartRefreshLayout, false);
    }

    @Override
    public void getEventBusData(EventBusMode busMode) {
        super.getEventBusData(busMode);
        // Both groups of events do the same page-1 reload with the current filters and no loading
        // indicator; other event types are ignored.
        switch (busMode.getEventBusType()) {
            case CREATE_MEETING_TASK:
            case COMPILE_MEETING://编辑会议成功
            case CREATE_MEETING_SUMMARY:
            case DEL_MEETING_SUMMARY:
                pageNum = 1;
                mPresenter.getMeetingList(pageNum, searchContent, mDataType, startTime, endTime, meetingStatus, meetingType, smartRefreshLayout, false);
                break;
            case MEETING_CLOSE:
            case CLOSE_MEETING_TASK:
            case DEL_MEETING:
            case MEETING_ADMIN_FINISH_MEETING:
                pageNum = 1;
                mPresenter.getMeetingList(pageNum, searchContent, mDataType, startTime, endTime, meetingStatus, meetingType, smartRefreshLayout, false);
                break;
            default:
                break;
        }
    }

    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int position) {
            // No menu is built for an empty list, for the footer row (position == size) or for a
            // null row.
            List<MeetingDetails> data = meetingListAdapter.getData();
            if (CollectionUtils.isEmpty(data))
                return;
            if (position == data.size())
                return;
            MeetingDetails meetingBean = data.get(position);
            if (meetingBean == null)
                return;
            // Edit and cancel items are offered only when the row's status is 53201 (not started;
            // the day's list holds meetings of every status), and its creator id, compared as a
            // string, matches the logged-in user id.
            if (meetingBean.getMeetingStatus() == 53201 && TextUtils.equals(String.valueOf(meetingBean.getCreateBy()), SharedUtils.getUserId())) {
                // Both items share one width; the edit item is added first, so it is menu position
                // 0 and cancel is 1, the order the menu click listener relies on.
                int width = getResources().getDimensionPixelOffset(R.dimen.x70);
                SwipeMenuItem compileItem = new SwipeMenuItem(getContext());
                compileItem.setImage(R.drawable.ic_edit_rv)
                        .setWidth(width)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                swipeRightMenu.addMenuItem(compileItem);
                SwipeMenuItem cancelItem = new SwipeMenuItem(getContext());
                cancelItem.setImage(R.drawable.ic_meeting_cancel)
                        .setWidth(width)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                swipeRightMenu.addMenuItem(cancelItem);
            }
        }
    };

    //菜单点击监听
    private OnItemMenuClickListener onItemMenuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            // The row is read by adapter position; the same position is later passed to delMeeting
            // so the row can be removed.
            MeetingDetails meetingBean = meetingListAdapter.getData().get(adapterPosition);
            if (meetingBean == null)
                return;
            int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。
            // Position 0 edits: common meetings open CreateMeetingActivity with flag true, and
            // every other type opens CompileMediaMeetingActivity; both get the row bean with
            // status false.
            if (menuPosition == 0) {
                Intent intent = new Intent();
                intent.putExtra("bean", meetingBean);
                intent.putExtra("status", false);
                if(MediaTypes.COMMON_MEETING.intValue() == meetingBean.getMeetingType()){
                    intent.putExtra("flag", true);
                    startActivity(intent, CreateMeetingActivity.class);
                }else {
                    startActivity(intent, CompileMediaMeetingActivity.class);
                }
            } else if (menuPosition == 1) {
                // Position 1 cancels: the reason typed in the dialog goes to delMeeting together
                // with the row position, and delMeetingSuccess then removes that row.
                MeetingOperateDialog dialog = new MeetingOperateDialog(getContext());
                dialog.setListener(content ->
                        mPresenter.delMeeting(meetingBean.getMeetingId(), content, adapterPosition)
                );
                dialog.setTitle("取消会议").setHint("请输入取消原因").setSure("确认取消").show();
            }
            // The menu is closed after either action, and also when the position matches neither
            // item.
            menuBridge.closeMenu();
        }
    };

    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // 底部footer位置不处理
            if (position == meetingListAdapter.getData().size())
                return;
            MeetingDetails meetingBean = meetingListAdapter.getData().get(position);
            if (meetingBean == null)
                return;
            jumpToDetails(meetingBean.getMeetingId(), 0);
        }
    };

    /**
     * type tells the details screen which view is wanted: 0 from a row click, 1 from the summary
     * button or summary result, 2 from the task button.
     */
    private void jumpToDetails(Long meetingId, int type) {
        Intent intent = new Intent();
        intent.putExtra("id", meetingId);
        intent.putExtra("type", type);
        startActivity(intent, MeetingDetailsActivity.class);
    }

    /**
     * 开始会议，根据会议类型及是否排序跳转对应的视频或语音会议页面
     */
    private void startMeeting(String meetingName, String meetingId, int meetingType, List<MeetingDetails.ConvenerPersonInfo> memberList, ArrayList<ParticipantSort> memberSortList, boolean isSort) {
        if (TextUtils.isEmpty(meetingId)) {
            ToastUtils.show("会议ID不能为空");
            return;
        }
        Intent intent = new Intent();
        // Participant ids are collected from each person's keyIndex; a null or empty member list
        // gives an empty id list.
        ArrayList<String> memberIds = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(memberList)) {
            for (MeetingDetails.ConvenerPersonInfo memberInfo : memberList) {
                memberIds.add(memberInfo.getKeyIndex());
            }
        }
        intent.putParcelableArrayListExtra("all_list", memberSortList);
        intent.putStringArrayListExtra("list", memberIds);
        intent.putExtra("id", meetingId);
        intent.putExtra("name", meetingName);
        // The target depends on type and sort flag: video with sort, video, voice with sort,
        // voice; any other type starts no screen.
        if (meetingType == MediaTypes.VIDEO_MEETING.intValue() && isSort) {
            startActivity(intent, VideoMeetingSortActivity.class);
        } else if (meetingType == MediaTypes.VIDEO_MEETING.intValue()) {
            startActivity(intent, VideoMeetingActivity.class);
        } else if (meetingType == MediaTypes.VOICE_MEETING.intValue() && isSort) {
            startActivity(intent, VoiceMeetingSortActivity.class);
        } else if (meetingType == MediaTypes.VOICE_MEETING.intValue()) {
            startActivity(intent, VoiceMeetingActivity.class);
        }
    }

    /**
     * 加入会议
     */
    private void joinMediaMeeting(String meetingId, int meetingType, boolean isSort) {
        // The meeting screen opens only inside the callback, after joining the chat room; a null
        // result shows a retry toast and stops.
        MeetingAvManager.joinChatRoom(getContext(), getNetTag(), meetingId, joinSuccess -> {
            if (joinSuccess == null) {
                ToastUtils.show("加入会议失败，请重新加入");
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("bean", joinSuccess);
            intent.putExtra("id", meetingId);
            // flag false is sent on this join path; startMeeting does not set it.
            intent.putExtra("flag", false);
            if (meetingType == MediaTypes.VIDEO_MEETING.intValue() && isSort) {
                startActivity(intent, VideoMeetingSortActivity.class);
            } else if (meetingType == MediaTypes.VIDEO_MEETING.intValue()) {
                startActivity(intent, VideoMeetingActivity.class);
            } else if (meetingType == MediaTypes.VOICE_MEETING.intValue() && isSort) {
                startActivity(intent, VoiceMeetingSortActivity.class);
            } else if (meetingType == MediaTypes.VOICE_MEETING.intValue()) {
                startActivity(intent, VoiceMeetingActivity.class);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so cancelling the filter or summary screen
        // leaves the current query as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (data != null) {
                        // Example: position 2, id 5, title T shows the chip with T and filters on
                        // type 5; position 0 hides the chip, and an id of 0 clears the type
                        // filter.
                        selectIndex = data.getIntExtra("position", 0);
                        meetingType = data.getIntExtra("id", 0);
                        String typeContent = data.getStringExtra("title");
                        if (meetingType == 0)
                            meetingType = null;
                        if (selectIndex == 0) {
                            filtrateLayout.setVisibility(View.GONE);
                        } else {
                            if (selectIndex == 0)
                                typeContent = "";
                            if (filtrateLayout.getVisibility() != View.VISIBLE)
                                filtrateLayout.setVisibility(View.VISIBLE);
                            filtrateContent.setText(typeContent);
                        }
                        // The filter result restarts at page 1 with the loading indicator.
                        pageNum = 1;
                        mPresenter.getMeetingList(pageNum, searchContent, mDataType, startTime, endTime, meetingStatus, meetingType, smartRefreshLayout, true);
                    }
                    break;
                case 2:
                    // 会议纪要详情
                    if (data != null) {
                        // A missing id yields -1, which is still passed on to the details screen
                        // with type 1.
                        long id = data.getLongExtra("id", -1);
                        jumpToDetails(id, 1);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Unlike the other reloads, this keeps the current pageNum, so the reply replaces or
        // appends according to the page already reached.
        mPresenter.getMeetingList(pageNum, searchContent, mDataType, startTime, endTime, meetingStatus, meetingType, smartRefreshLayout, false);
    }

    /**
     * Shows the date string taken from the intent in getIntentData.
     */
    private TextView mTvDate;
}
