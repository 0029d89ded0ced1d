/*
 * Shows a paged, filterable list of meetings and routes each row's actions to detail, summary,
 * task, edit, cancel and audio/video meeting screens. List state is held in pageNum,
 * searchContent, startTime, endTime, meetingStatus and meetingType. Every tab change, search edit,
 * filter result, pull-to-refresh and EventBus event sets these fields, resets or advances pageNum,
 * and calls the presenter's getMeetingList with them. The presenter answers through
 * getMeetingListSuccess, which replaces the adapter data when pageNum is 1 and appends it
 * otherwise, so pageNum must be set before each request. Row removal after cancelling flows back
 * through delMeetingSuccess with the adapter position that was sent.
 */
package com.brarerix.oa.meeting.meetingmain;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarerix.ModuleSelect;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.model.TabEntity;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.meeting.addmeetingsummary.AddMeetingSummaryActivity;
import com.brarerix.oa.meeting.avmeetingutils.JumpType;
import com.brarerix.oa.meeting.avmeetingutils.MediaTypes;
import com.brarerix.oa.meeting.avmeetingutils.MeetingAvManager;
import com.brarerix.oa.meeting.compilemediameeting.CompileMediaMeetingActivity;
import com.brarerix.oa.meeting.createmeeting.CreateMeetingActivity;
import com.brarerix.oa.meeting.initmeeting.InitMeetingActivity;
import com.brarerix.oa.meeting.meetingdetails.MeetingDetailsActivity;
import com.brarerix.oa.meeting.meetingfilter.MeetingFilterActivity;
import com.brarerix.oa.meeting.video_meeting_sort.VideoMeetingSortActivity;
import com.brarerix.oa.meeting.videomeeting.VideoMeetingActivity;
import com.brarerix.oa.meeting.voice_meeting_sort.VoiceMeetingSortActivity;
import com.brarerix.oa.meeting.voicemeeting.VoiceMeetingActivity;
import com.brarerix.oa.meeting.widget.MeetingOperateDialog;
import com.brarerix.oa.model.request.meetingRequest.ParticipantSort;
import com.brarerix.oa.model.result.meeting.MeetingDetails;
import com.brarerix.oa.model.result.meeting.MeetingList;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 会议首页
 */
public class MeetingMainActivity extends BaseMVPActivity<MeetingMainContract.View, MeetingMainPresenter> implements MeetingMainContract.View, View.OnClickListener, OnTabSelectListener, TextWatcher {
    /**
     * Top bar title taken from the "title" extra in getBundle; initView substitutes a default when
     * it is missing or empty.
     */
    private String strTitle;
    private EditText search;
    private CommonTabLayout tabLayout;
    private ArrayList<CustomTabEntity> mTabEntities;
    private SwipeRecyclerView recyclerView;
    private MeetingListAdapter meetingListAdapter;
    private List<MeetingDetails> meetingListData = new ArrayList<>();
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * One-based page index for the next request; load-more is the only place that increments it,
     * and every other reload puts it back to 1.
     */
    private int pageNum = 1;
    /**
     * Search text sent to the server; afterTextChanged stores null rather than an empty string
     * when the box is cleared.
     */
    private String searchContent;
    /**
     * Optional date bounds from the filter screen; null means no bound, and onActivityResult turns
     * a returned 0 into null.
     */
    private Long startTime, endTime;
    /**
     * The status code starts at the value onTabSelect uses for tab 0, matching the tab selected in
     * initTabLayout; a null meetingType means no type filter.
     */
    private Integer meetingStatus = 53201, meetingType = null;
    private ImageView createMeeting, filtrateClose;
    private RelativeLayout filtrateLayout;
    /**
     * Filter option position returned by the filter screen and sent back to it as "type" so it can
     * reopen with the same choice.
     */
    private int selectIndex = 0;
    private TextView filtrateContent;

    @Override
    public void getBundle() {
        // getIntent is checked before use, so strTitle stays null when there is no intent and
        // initView then applies the default.
        Intent intent = getIntent();
        if (intent != null)
            strTitle = intent.getStringExtra("title");
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_meeting_main;
    }

    @Override
    protected void initView() {
        // EventBus registration lets getEventBusData below react to meeting events while this
        // screen is alive.
        EventBus.getDefault().register(this);
        search = findViewById(R.id.activity_meeting_main_search);
        tabLayout = findViewById(R.id.activity_meeting_main_tabLayout);
        recyclerView = findViewById(R.id.activity_meeting_main_recycler_view);
        smartRefreshLayout = findViewById(R.id.activity_meeting_main_refreshLayout);
        createMeeting = findViewById(R.id.include_createImageView);
        filtrateLayout = findViewById(R.id.activity_meeting_main_filtrateLayout);
        filtrateContent = findViewById(R.id.activity_meeting_main_filtrateContent);
        filtrateClose = findViewById(R.id.activity_meeting_main_filtrateIcon);
        if (TextUtils.isEmpty(strTitle))
            strTitle = "会议管理";

        // The title is applied after the default is chosen, so the top bar is never given an empty
        // title from this path.
        getTopbarView().title(strTitle);
        initTabLayout();
        BaseUtils.initRecyclerView(getContext(), recyclerView);
        // The adapter starts with the shared meetingListData list; later loads replace it through
        // setNewData or extend it through addData.
        meetingListAdapter = new MeetingListAdapter(R.layout.oa_item_meeting_list, meetingListData);
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        recyclerView.setOnItemMenuClickListener(onItemMenuClickListener);
        recyclerView.setOnItemClickListener(onItemClickListener);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The empty view is shown in place of rows when the adapter has no data, such as after a
        // first page comes back empty.
        meetingListAdapter.setEmptyView(R.layout.empty_documents, smartRefreshLayout);
        // The footer adds one extra row after the data, so the last adapter position can equal the
        // data size; the item-click and swipe-menu handlers check for that position.
        meetingListAdapter.addFooterView(BaseUtils.getFooterView(getContext(), recyclerView, false));
        recyclerView.setAdapter(meetingListAdapter);

    }

    @Override
    protected void initData() {
        // First load uses page 1, the first tab's status and no search, date or type filter.
        mPresenter.getMeetingList(pageNum, searchContent, startTime, endTime, meetingStatus, meetingType, smartRefreshLayout, true);
    }

    @Override
    protected void initListener() {
        createMeeting.setOnClickListener(this);
        // The top bar back icon takes the same path as the hardware back key.
        getTopbarView().leftIcon(view -> jumpToMessage());
        // Opens the filter screen with the current dates and option position; its answer arrives
        // in onActivityResult under request code 1.
        getTopbarView().rightFirstIcon(R.drawable.ic_shaixuan).rightFirstIcon(v -> {
            Intent intent = new Intent();
            intent.putExtra("start_time", startTime);
            intent.putExtra("end_time", endTime);
            intent.putExtra("type", selectIndex);
            startActivityForResult(intent, MeetingFilterActivity.class, 1);
        });
        filtrateClose.setOnClickListener(this);

        search.addTextChangedListener(this);
        tabLayout.setOnTabSelectListener(this);
        // Clicks on views inside a row are told apart by view id; the row's data comes from the
        // adapter's current list at that position.
        meetingListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            MeetingDetails meetingDetails = meetingListAdapter.getData().get(position);
            if (id == R.id.oa_item_meeting_list_check_meetingSummary) {//查看会议纪要、添加会议纪要
                // Adding a summary opens the add screen under request code 2, and a successful
                // result then opens the details page on the summary view.
                if (meetingDetails.getIsCheckOrAddSummary() == 0) {//为0，表示添加会议纪要
                    Intent intent = new Intent();
                    intent.putExtra("name", meetingDetails.getMeetingName());
                    intent.putExtra("id", meetingDetails.getMeetingId());
                    intent.putExtra("title", "添加会议纪要");
                    intent.putStringArrayListExtra("list", meetingDetails.getMeetingIssue());
                    startActivityForResult(intent, AddMeetingSummaryActivity.class, 2);
                } else {
                    jumpToDetails(meetingDetails.getMeetingId(), 1);
                }
            } else if (id == R.id.oa_item_meeting_list_check_meetingTask) {//查看会议任务、创建会议任务
                if (meetingDetails.getIsCheckOrAddTask() == 0) {//为0，表示创建会议任务
                    Intent intent = new Intent();
                    // Builds a numbered agenda text from the meeting issues; for instance, issues
                    // "A" and "B" give "1、A 2、B ", and no issues gives an empty string.
                    int i = 0;
                    String content = "";
                    List<String> meetingIssue = meetingDetails.getMeetingIssue();
                    if (CollectionUtils.isNotEmpty(meetingIssue)) {
                        for (String s : meetingIssue) {
                            i++;
                            content = content + i + "、" + s + " ";
                        }

                    }
                    intent.putExtra("content", content);
                    intent.putExtra("flag", true);             //是否从会议任务过来
                    intent.putExtra("id", meetingDetails.getMeetingId());
                    intent.putExtra("name", meetingDetails.getMeetingName());
                    intent.putExtra("source_code", 3);
                    // Any exception while picking or starting the task screen is only printed, so
                    // the tap then has no visible effect.
                    try {
                        startActivity(intent, ModuleSelect.selectPlatCreateTask());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    jumpToDetails(meetingDetails.getMeetingId(), 2);
                }
            } else if (id == R.id.oa_item_meeting_list_mediaMeetingLayout) {//加入会议，开始会议
                // Only button states 1 and 2 are acted on; any other value ignores the tap.
                int joinMediaMeetingButton = meetingDetails.getJoinMediaMeetingButton();
                if (joinMediaMeetingButton == 1) {//加入会议
                    // The meeting id is passed as text, and an open-sort flag of 1 picks the
                    // sorted variant of the meeting screen.
                    joinMediaMeeting(String.valueOf(meetingDetails.getMeetingId()), meetingDetails.getMeetingType(), meetingDetails.getIsOpenSort() == 1);

                } else if (joinMediaMeetingButton == 2) {//开始会议
                    startMeeting(meetingDetails.getMeetingName(), String.valueOf(meetingDetails.getMeetingId()), meetingDetails.getMeetingType(), meetingDetails.getViewParticipateUsers(), meetingDetails.getMemberSort(), meetingDetails.getIsOpenSort() == 1);

                }
            }
        });
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNum is raised before the request so getMeetingListSuccess sees a value above
                // 1 and appends instead of replacing.
                pageNum++;
                mPresenter.getMeetingList(pageNum, searchContent, startTime, endTime, meetingStatus, meetingType, smartRefreshLayout, true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh resets to page 1, so the response replaces the whole list.
                pageNum = 1;
                mPresenter.getMeetingList(pageNum, searchContent, startTime, endTime, meetingStatus, meetingType, smartRefreshLayout, true);
            }
        });
    }

    /**
     * Builds the swipe menu for each row as it is laid out. Only rows whose status code matches
     * the first tab and whose creator id equals the signed-in user get buttons; the edit item is
     * added first and the cancel item second, which is the order onItemMenuClickListener relies
     * on.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            List<MeetingDetails> data = meetingListAdapter.getData();
            // With no data there is nothing to decorate, and the footer row must get no menu.
            if (CollectionUtils.isEmpty(data))
                return;
            if (position == data.size())//这个postion可能是recyclerView最后一个条目
                return;
            MeetingDetails meetingDetails = data.get(position);
            if (meetingDetails == null)
                return;
            // The creator id is turned into a string before comparison, and TextUtils.equals
            // returns false rather than failing when either side is null.
            if ((meetingDetails.getMeetingStatus() == 53201) && TextUtils.equals(String.valueOf(meetingDetails.getCreateBy()), SharedUtils.getUserId())) {//未开始
                // Both items share one width from the x70 dimension and fill the row height.
                int width = getResources().getDimensionPixelOffset(R.dimen.x70);//设置宽度
                SwipeMenuItem swipeMenuItem = new SwipeMenuItem(getContext()).setImage(R.drawable.ic_edit_rv).setWidth(width).setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(swipeMenuItem);

                SwipeMenuItem delMenu = new SwipeMenuItem(getContext()).setImage(R.drawable.ic_meeting_cancel).setWidth(width).setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(delMenu);
            }
        }
    };

    /**
     * Handles taps on swipe menu items; menu position 0 edits and 1 cancels, matching the order in
     * swipeMenuCreator.
     */
    private OnItemMenuClickListener onItemMenuClickListener = (bridge, adapterPosition) -> {
        int direction = bridge.getDirection(); // 左侧还是右侧菜单。
        // No footer check is needed here because the footer row never receives menu items.
        MeetingDetails meetingDetails = meetingListAdapter.getData().get(adapterPosition);
        if (meetingDetails == null)
            return;
        final int position = bridge.getPosition(); // 菜单的position。
        switch (position) {
            case 0: {//编辑
                Intent intent = new Intent();
                intent.putExtra("bean", meetingDetails);
                intent.putExtra("status", false);
                // Ordinary meetings open the create screen with flag true for editing; every other
                // type opens the media-meeting edit screen. Both receive the row's MeetingDetails
                // as "bean".
                if (MediaTypes.COMMON_MEETING.intValue() == meetingDetails.getMeetingType()) {//普通会议
                    intent.putExtra("flag", true);
                    startActivity(intent, CreateMeetingActivity.class);
                } else {
                    startActivity(intent, CompileMediaMeetingActivity.class);
                }
                break;
            }
            case 1: {//取消会议
                MeetingOperateDialog dialog = new MeetingOperateDialog(getContext());
                dialog.setTitle("取消会议").setHint("请输入取消原因").setSure("确认取消").setListener(content -> {//取消会议
                    // The reason typed in the dialog and the row position go to the presenter, and
                    // the same position comes back in delMeetingSuccess to remove the row.
                    mPresenter.delMeeting(meetingDetails.getMeetingId(), content, adapterPosition);
                });
                dialog.show();
                break;
            }
        }
        // The swipe menu is closed after either action, including while the cancel dialog is still
        // open.
        bridge.closeMenu();
    };
    private OnItemClickListener onItemClickListener = (view, adapterPosition) -> {
        if (adapterPosition == meetingListAdapter.getData().size())//这个positon可能是recyclerView最后一个条目
            return;
        MeetingDetails meetingDetails = meetingListAdapter.getData().get(adapterPosition);
        if (meetingDetails == null)
            return;
        // Type 0 opens the details page in its default view.
        jumpToDetails(meetingDetails.getMeetingId(), 0);
    };


    @Override
    public void onClick(View view) {
        int id1 = view.getId();
        // The clicked view is matched by comparing ids with the stored views, since both the
        // create icon and the filter close icon share this listener.
        if (id1 == createMeeting.getId()) {
            startActivity(InitMeetingActivity.class);
        } else if (id1 == filtrateClose.getId()) {
            // Closing the filter bar clears the dates and type filter, while the search text and
            // status tab stay in effect, and the list reloads from page 1.
            filtrateLayout.setVisibility(View.GONE);
            startTime = null;
            endTime = null;
            meetingType = null;
            pageNum = 1;
            mPresenter.getMeetingList(pageNum, searchContent, startTime, endTime, meetingStatus, meetingType, smartRefreshLayout, true);
        }
    }

    @Override
    public void onTabSelect(int position) {
        // Each tab maps to one status code; a position outside 0 to 3 keeps the previous status
        // but still reloads page 1.
        pageNum = 1;
        switch (position) {
            case 0:
                meetingStatus = 53201;
                break;
            case 1:
                meetingStatus = 53202;
                break;
            case 2:
                meetingStatus = 53203;
                break;
            case 3:
                meetingStatus = 53204;
                break;
        }
        mPresenter.getMeetingList(pageNum, searchContent, startTime, endTime, meetingStatus, meetingType, smartRefreshLayout, true);
    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * True is passed when the list is empty and gives a white background behind the empty view;
     * false gives the color_f8 background behind rows.
     */
    private void setBackground(boolean data) {
        if (data) {
            smartRefreshLayout.setBackgroundResource(R.color.white);
        } else {
            smartRefreshLayout.setBackgroundResource(R.color.color_f8);
        }

    }

    @Override
    public void getMeetingListSuccess(MeetingList meetingList) {
        // A null result and an empty page both fall through to the empty branch below.
        if (meetingList != null && !CollectionUtils.isEmpty(meetingList.getList())) {
            if (pageNum == 1) {//刷新
                setBackground(false);
                meetingListAdapter.setNewData(meetingList.getList());
                // When the server reports a single page, load-more is turned off right away;
                // otherwise it is turned back on, which matters after an earlier last page had
                // disabled it.
                if (meetingList.getPages() == 1)
                    smartRefreshLayout.setEnableLoadMore(false);
                else
                    smartRefreshLayout.setEnableLoadMore(true);
            } else {//加载更多
                // Later pages are appended after a 500 ms delay. The page number is captured when
                // the response arrives, and the rows are dropped if paging was reset meanwhile.
                final int loadedPage = pageNum;
                new Handler().postDelayed(() -> {
                    if (pageNum < loadedPage)
                        return;
                    // On the last page (loadedPage equals the server's page count) the rows are
                    // appended and load-more is turned off. For example, with 3 pages, the third
                    // load appends and then stops paging.
                    if (loadedPage == meetingList.getPages()) {
                        meetingListAdapter.addData(meetingList.getList());
                        smartRefreshLayout.setEnableLoadMore(false);
                    } else {
                        meetingListAdapter.addData(meetingList.getList());
                    }
                }, 500);
            }
        } else {//返回为空
            // An empty answer always stops paging. On a later page the rows already shown are
            // kept; for example, if page 3 comes back empty, pages 1 and 2 stay on screen. Only an
            // empty first page clears the list.
            smartRefreshLayout.setEnableLoadMore(false);
            if (pageNum > 1)
                return;
            setBackground(true);
            meetingListAdapter.setNewData(new ArrayList<>());
        }

    }

    @Override
    public void delMeetingSuccess(int postion) {
        // Removes the row at the position sent with the cancel request, and switches to the
        // empty-list background once no rows are left.
        meetingListAdapter.remove(postion);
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
        // Every text change reloads from page 1; an empty box sends null so the search term is
        // dropped from the request.
        if (TextUtils.isEmpty(s))
            searchContent = null;
        else
            searchContent = s.toString();
        pageNum = 1;
        mPresenter.getMeetingList(pageNum, searchContent, startTime, endTime, meetingStatus, meetingType, smartRefreshLayout, false);
    }

    /**
     * Tab order must match the position-to-status switch in onTabSelect.
     */
    private void initTabLayout() {
        mTabEntities = new ArrayList<>();
        mTabEntities.add(new TabEntity("待开始"));
        mTabEntities.add(new TabEntity("进行中"));
        mTabEntities.add(new TabEntity("已结束"));
        mTabEntities.add(new TabEntity("我发起的"));
        tabLayout.setTabData(mTabEntities);
        // Selecting tab 0 here lines the visible tab up with the initial status code in
        // meetingStatus.
        tabLayout.setCurrentTab(0);
    }


    @Override
    public void getEventBusData(EventBusMode mode) {
        // The base class handles the event first, then this screen decides whether to reload.
        super.getEventBusData(mode);
        switch (mode.getEventBusType()) {
            case CREATE_MEETING_TASK://创建会议任务
            case COMPILE_MEETING://编辑会议
            case DEL_MEETING_SUMMARY:
            case CREATE_MEETING_SUMMARY:
                // These events reload from the first page, which replaces the list.
                pageNum = 1;
                mPresenter.getMeetingList(pageNum, searchContent, startTime, endTime, meetingStatus, meetingType, smartRefreshLayout, false);
                break;
            case DEL_MEETING: //取消会议
            case CLOSE_MEETING_TASK://会议任务完结:刷新第一页数据
            case MEETING_CLOSE:
            case MEETING_ADMIN_FINISH_MEETING:
                pageNum = 1;
                mPresenter.getMeetingList(pageNum, searchContent, startTime, endTime, meetingStatus, meetingType, smartRefreshLayout, false);
                break;
            // A new meeting is inserted at the top of the current list without a reload, and only
            // while tab 0 or tab 3 is shown; the event payload must be a MeetingDetails for the
            // cast to succeed.
            case CREATE_MEETING:
                if (tabLayout.getCurrentTab() == 0 || tabLayout.getCurrentTab() == 3) {//选择的未开始或者创建的
                    MeetingDetails data = (MeetingDetails) mode.getMode();
                    meetingListAdapter.addData(0, data);
                }
                break;
        }

    }


    /*
     * 跳转到会议详情页面
     *  type： 0 ->默认   1-->查看会议纪要   2-->查看会议任务
     * */
    private void jumpToDetails(Long id, int type) {
        // The id goes in as a Long extra, so the details screen reads it as a long value.
        Intent intent = new Intent();
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        startActivity(intent, MeetingDetailsActivity.class);
    }

    /*
     * 开始会议
     * */
    private void startMeeting(String name, String channelID,int meetingType, List<MeetingDetails.ConvenerPersonInfo> convenerUserInfos, ArrayList<ParticipantSort> all_list, boolean isSort) {
        // An empty channel id shows a toast and opens nothing.
        if (TextUtils.isEmpty(channelID)) {
            ToastUtils.show("会议ID不能为空");
            return;
        }
        Intent intent = new Intent();
        // Collects the key index of each person shown as a participant into the "list" extra;
        // all_list carries the participant ordering for the meeting screen.
        ArrayList<String> list = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(convenerUserInfos)) {
            for (MeetingDetails.ConvenerPersonInfo convenerPersonInfo : convenerUserInfos) {
                list.add(convenerPersonInfo.getKeyIndex());
            }
        }

        intent.putParcelableArrayListExtra("all_list", all_list);
        intent.putStringArrayListExtra("list", list);
        intent.putExtra("id", channelID);
        intent.putExtra("name", name);
        // Video and voice meetings each open their sorted screen when isSort is true and the plain
        // screen otherwise; any other meeting type opens nothing.
        if (meetingType == MediaTypes.VIDEO_MEETING && isSort) {
            startActivity(intent, VideoMeetingSortActivity.class);
        } else if (meetingType == MediaTypes.VIDEO_MEETING) {
            startActivity(intent, VideoMeetingActivity.class);
        } else if (meetingType == MediaTypes.VOICE_MEETING && isSort) {
            startActivity(intent, VoiceMeetingSortActivity.class);
        } else if (meetingType == MediaTypes.VOICE_MEETING) {
            startActivity(intent, VoiceMeetingActivity.class);
        }

    }

    /*
     * 加入会议
     * */
    private void joinMediaMeeting(String meetingChannelId, int meetingType, boolean isSort) {
        // Joining the chat room finishes in a callback; a non-null result is passed to the meeting
        // screen as "bean", with flag false, and a null result shows a retry toast.
        MeetingAvManager.joinChatRoom(getContext(), getNetTag(), meetingChannelId, s -> {
            if (s != null) {//加入群组成功，按会议类型跳转
                Intent intent = new Intent();
                intent.putExtra("bean", s);
                intent.putExtra("id", meetingChannelId);
                intent.putExtra("flag", false);
                if (meetingType == MediaTypes.VIDEO_MEETING && isSort) {
                    startActivity(intent, VideoMeetingSortActivity.class);
                } else if (meetingType == MediaTypes.VIDEO_MEETING) {
                    startActivity(intent, VideoMeetingActivity.class);
                } else if (meetingType == MediaTypes.VOICE_MEETING && isSort) {
                    startActivity(intent, VoiceMeetingSortActivity.class);
                } else if (meetingType == MediaTypes.VOICE_MEETING) {
                    startActivity(intent, VoiceMeetingActivity.class);
                }

            } else {
                ToastUtils.show("加入会议失败，请重新加入");
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the filters and list stay as they were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (data != null) {
                        // Zero values from the filter screen mean "not set": type 0 becomes null
                        // and a date of 0 becomes null, so the request leaves them out.
                        selectIndex = data.getIntExtra("position", 0);
                        meetingType = data.getIntExtra("id", 0);
                        String title = data.getStringExtra("title");
                        if (meetingType == 0)
                            meetingType = null;
                        startTime = data.getLongExtra("start_time", 0);
                        if (startTime == 0L)
                            startTime = null;
                        endTime = data.getLongExtra("end_time", 0);
                        if (endTime == 0L)
                            endTime = null;
                        // With no type option chosen and no dates, the filter bar is hidden.
                        if (selectIndex == 0 && startTime == null && endTime == null) {
                            filtrateLayout.setVisibility(View.GONE);
                        } else {
                            // Position 0 means no type filter, so the title is blanked and only
                            // the date range, if any, is shown.
                            if (selectIndex == 0) {
                                title = "";
                            }
                            if (filtrateLayout.getVisibility() != View.VISIBLE) {
                                filtrateLayout.setVisibility(View.VISIBLE);
                            }
                            // The bar text is the type title alone without dates, or
                            // "start至end的title" with both dates in yyyy/MM/dd form; when only one
                            // date is set the text is left as it was.
                            if (startTime == null && endTime == null) {
                                filtrateContent.setText(title);
                            } else if (startTime != null && endTime != null) {
                                filtrateContent.setText(BaseUtils.dateToString(startTime, "yyyy/MM/dd") + "至" + BaseUtils.dateToString(endTime, "yyyy/MM/dd") + "的" + title);
                            }
                        }
                        // Whatever the bar shows, the list reloads from page 1 with the new
                        // filters.
                        pageNum = 1;
                        mPresenter.getMeetingList(pageNum, searchContent, startTime, endTime, meetingStatus, meetingType, smartRefreshLayout, true);
                    }
                    break;
                case 2://添加纪要，进行跳转
                    if (data != null)
                        jumpToDetails(data.getLongExtra("id", -1L), 1);
                    break;
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the activity is reused through a new intent, the list reloads with the current
        // filters from the first page.
        pageNum = 1;
        mPresenter.getMeetingList(pageNum, searchContent, startTime, endTime, meetingStatus, meetingType, smartRefreshLayout, false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here so it always goes through jumpToMessage instead of the default
        // finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//返回
            jumpToMessage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void jumpToMessage() {
        // When the static JumpType.isMsgPage flag is set, the home screen is brought forward with
        // CLEAR_TOP and SINGLE_TOP, which drop activities above an existing instance and reuse it;
        // errors there are only printed.
        if (JumpType.isMsgPage) {
            try {
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent, ModuleSelect.selectHomeActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // This screen finishes in every case, whether or not the home screen was opened.
        finish();
    }

}
