/*
 * Shows a paged list of meetings that can be searched and filtered, and sends the user on to the
 * create, edit, cancel, summary, task and detail screens. initView binds the views and the swipe
 * list, initData asks the presenter for the room permission and for page 1, and initListener wires
 * the clicks, the search text and pull-to-refresh or load-more. The fields pageNum, searchContent,
 * startTime, endTime and meetingStatus hold the query state, and every list request passes all
 * five to the presenter. Each path that changes the search or the filter resets pageNum to 1
 * before it asks again. The presenter answers through getMeetingListSuccess and delMeetingSuccess,
 * while EventBus events and results from the filter and summary screens trigger reloads or jumps.
 */
package com.brarerix.oa.meeting.meetinglist;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarerix.ModuleSelect;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.FollowIosPopupWindow;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.meeting.addmeetingsummary.AddMeetingSummaryActivity;
import com.brarerix.oa.meeting.createmeeting.CreateMeetingActivity;
import com.brarerix.oa.meeting.initmeeting.InitMeetingActivity;
import com.brarerix.oa.meeting.meetingdetails.MeetingDetailsActivity;
import com.brarerix.oa.meeting.meetingfilter.MeetingFilterActivity;
import com.brarerix.oa.meetingroom.roommanager.MeetingRoomManagerActivity;
import com.brarerix.oa.model.result.meeting.MeetingDetails;
import com.brarerix.oa.model.result.meeting.MeetingList;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class MeetingListActivity extends BaseMVPActivity<MeetingListContract.View, MeetingListPresenter>
        implements MeetingListContract.View, View.OnClickListener, TextWatcher {

    private ImageView back,createMeeting,filtrateClose,imgRightFirst,imgRightSecond;
    private TextView title,companyName,filtrateContent;
    private RelativeLayout filtrateLayout;
    private EditText search;
    private SwipeRecyclerView  recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    private MeetingListAdapter meetingListAdapter;
    /**
     * Backing list given to the adapter at construction; later loads go through setNewData and
     * addData on the adapter.
     */
    private List<MeetingDetails> meetingListData = new ArrayList<>();
    /**
     * searchContent is null when the search box is empty, so requests then carry no text.
     */
    private String strTitle, searchContent;
    /**
     * Null bounds mean no date filter; onActivityResult maps a returned 0 to null.
     */
    private Long startTime, endTime;
    /**
     * Null means no status filter; a filter result id of 0 is stored as null.
     */
    private Integer meetingStatus;
    /**
     * pageNum is the page last requested, and getMeetingListSuccess reads it to choose between
     * replacing and appending; selectIndex is the filter option index sent to and returned by the
     * filter screen.
     */
    private int pageNum = 1, selectIndex = 0;

    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (intent!=null) {
            // Read before initView, which puts this string in the title bar.
            strTitle = intent.getStringExtra("title");
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_meeting_list;
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected void initView() {
        // Registered so that getEventBusData receives the create, delete, summary and task events
        // handled below.
        EventBus.getDefault().register(this);
        getTopbarView().hideTopBar();
        back =findViewById(R.id.img_back);
        filtrateContent = findViewById(R.id.oa_activity_meeting_list_filtrateContent);
        filtrateLayout = findViewById(R.id.oa_activity_meeting_list_filtrateLayout);
        filtrateClose =findViewById(R.id.oa_activity_meeting_list_filtrateIcon);
        title =findViewById(R.id.tv_title_top);
        companyName = findViewById(R.id.tv_company_name);
        imgRightFirst = findViewById(R.id.img_right_in);
        imgRightSecond = findViewById(R.id.img_right_top);
        search = findViewById(R.id.oa_activity_meeting_list_search);
        recyclerView = findViewById(R.id.oa_activity_meeting_list_recyclerView);
        smartRefreshLayout = findViewById(R.id.oa_activity_meeting_list_smartRefreshLayout);
        createMeeting = findViewById(R.id.include_createImageView);
        title.setText(strTitle);
        companyName.setText(SharedUtils.getCompanyName());
        imgRightFirst.setVisibility(View.VISIBLE);
        imgRightFirst.setImageResource(R.drawable.ic_shaixuan);
        imgRightSecond.setImageResource(R.drawable.ic_more_black);
        //设置列表
        BaseUtils.initRecyclerView(getContext(), recyclerView);
        // The adapter must exist before the swipe listeners are set, because swipeMenuCreator and
        // the click listeners read its data.
        meetingListAdapter = new MeetingListAdapter(R.layout.oa_item_meeting_list, meetingListData);
        //设置滑动
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        recyclerView.setOnItemMenuClickListener(onItemMenuClickListener);
        //设置item
        recyclerView.setOnItemClickListener(onItemClickListener);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Shown inside smartRefreshLayout when the adapter has no rows.
        meetingListAdapter.setEmptyView(R.layout.empty_documents, smartRefreshLayout);
        //设置脚部
        meetingListAdapter.addFooterView(BaseUtils.getFooterView(getContext(), recyclerView));
        recyclerView.setAdapter(meetingListAdapter);
    }




    @Override
    protected void initData() {
        mPresenter.queryMeetingRoomPermission();
        // First load of page 1 with no search text or filter, since all query fields are still at
        // their defaults.
        mPresenter.getMeetingList(pageNum, searchContent, startTime,endTime, meetingStatus,smartRefreshLayout,true);
    }

    @Override
    protected void initListener() {
        createMeeting.setOnClickListener(this);
        filtrateClose.setOnClickListener(this);
        back.setOnClickListener(this);
        imgRightFirst.setOnClickListener(this);
        imgRightSecond.setOnClickListener(this);
        search.addTextChangedListener(this);
        //设置条目子控件点击事件
        meetingListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            MeetingDetails bean = meetingListAdapter.getData().get(position);
            if (id == R.id.oa_item_meeting_list_check_meetingSummary) {
                // A flag of 0 opens the add screen; any other value opens details with entry type
                // 1 for summary.
                if (bean.getIsCheckOrAddSummary() == 0) {
                    Intent intent = new Intent();
                    intent.putExtra("name", bean.getMeetingName());
                    intent.putExtra("id", bean.getMeetingId());
                    intent.putExtra("title", "添加会议纪要");
                    // Request code 2 brings the new summary's id back to onActivityResult, which
                    // then opens details.
                    startActivityForResult(intent, AddMeetingSummaryActivity.class, 2);
                } else {
                    jumpToDetails(bean.getMeetingId(), 1);
                }
            } else if (id == R.id.oa_item_meeting_list_check_meetingTask) {
                // A flag of 0 opens task creation prefilled with the issues; any other value opens
                // details with entry type 2 for task.
                if (bean.getIsCheckOrAddTask() == 0) {
                    Intent intent = new Intent();
                    List<String> strings = bean.getMeetingIssue();
                    int index = 0;
                    String content = "";
                    // Numbers each issue into one string, so issues ["A","B"] give "1、A 2、B ". A
                    // null or empty list leaves the content empty.
                    if (CollectionUtils.isNotEmpty(strings)){
                        for (String mIssue:strings) {
                            index++;
                            content += index + "、" + mIssue + " ";
                        }
                    }
                    intent.putExtra("content", content);
                    intent.putExtra("flag", true);
                    intent.putExtra("id", bean.getMeetingId());
                    intent.putExtra("name", bean.getMeetingName());
                    intent.putExtra("source_code", 3);
                    // The target class comes from ModuleSelect, and any failure to resolve or
                    // start it is only printed, leaving the user on this screen.
                    try {
                        startActivity(intent, ModuleSelect.selectPlatCreateTask());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    jumpToDetails(bean.getMeetingId(), 2);
                }
            }
        });

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Moves to the next page before requesting it, so getMeetingListSuccess sees
                // pageNum > 1 and appends.
                pageNum++;
                mPresenter.getMeetingList(pageNum, searchContent, startTime,endTime, meetingStatus,smartRefreshLayout,true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Keeps the search text and filter but restarts from page 1, so the response
                // replaces the list.
                pageNum = 1;
                mPresenter.getMeetingList(pageNum, searchContent, startTime, endTime,meetingStatus,smartRefreshLayout,true);

            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == back.getId())
            finish();//返回
        else if (id == createMeeting.getId())
            startActivity(InitMeetingActivity.class);//创建
        else if (id == imgRightFirst.getId()){
            //跳转到筛选页面
            Intent intent = new Intent();
            // Sends the current filter so the filter screen can show it; the choice comes back
            // with request code 1.
            intent.putExtra("type",selectIndex);
            intent.putExtra("start_time",startTime);
            intent.putExtra("end_time",endTime);
            startActivityForResult(intent, MeetingFilterActivity.class, 1);
        }else if (id == imgRightSecond.getId()){
            //关闭软键盘
            closeKeyboard();
            // The popup has a single entry, and its listener ignores the index and always opens
            // meeting room management.
            List<String> popData = new ArrayList<>();
            popData.add("管理会议室");
            //创建弹窗
            new FollowIosPopupWindow(getContext(), imgRightFirst)
                    .setData(popData)
                    .setOnItemClickListener((item, index) -> {
                        startActivity(MeetingRoomManagerActivity.class);
                    });
        }else if (id == filtrateClose.getId()){
            //隐藏筛选过的标题
            filtrateLayout.setVisibility(View.GONE);
            // Clearing the chip drops the date and status filter but keeps searchContent, then
            // reloads page 1.
            startTime = null;
            endTime = null;
            meetingStatus = null;
            selectIndex = 0;
            pageNum = 1;
            mPresenter.getMeetingList(pageNum, searchContent, startTime, endTime,meetingStatus,smartRefreshLayout,true);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // TextUtils.isEmpty treats null and "" alike, and both are stored as null.
        if (TextUtils.isEmpty(s))
            //空
            searchContent = null;
        else
            searchContent = s.toString();
        // Every text change restarts at page 1; this path passes false as the last argument,
        // unlike the refresh and filter paths, which pass true.
        pageNum = 1;
        mPresenter.getMeetingList(pageNum,searchContent, startTime,endTime ,meetingStatus,smartRefreshLayout,false);
    }

    @Override
    public void getMeetingListSuccess(MeetingList meetingList) {
        // A null result, or an empty page after the first, turns off load-more and leaves the list
        // as it is.
        if (meetingList == null || (pageNum > 1 && CollectionUtils.isEmpty(meetingList.getList()))) {
            smartRefreshLayout.setEnableLoadMore(false);
            return;
        }
        if (pageNum == 1) {
            setBackground(false);
            // Page 1 replaces the whole list, whether it came from first load, refresh, search,
            // filter or an event.
            meetingListAdapter.setNewData(meetingList.getList());
            // When the server reports a single page, there is nothing more to load. For example,
            // pages == 1 disables load-more, and pages == 4 enables it.
            if (meetingList.getPages() == 1) {
                //关闭加载更多
                smartRefreshLayout.setEnableLoadMore(false);
            } else {
                smartRefreshLayout.setEnableLoadMore(true);
            }
        } else {
            // Later pages are appended after 500 ms. The page number is captured now and the
            // delayed task is dropped if the query was reset to a lower page meanwhile.
            final int page = pageNum;
            new Handler().postDelayed(() -> {
                if (pageNum < page) return;
                // The last page turns load-more off after appending. For example, with pages == 3,
                // page 2 only appends, and page 3 appends and disables it.
                if (page == meetingList.getPages()) {
                    //禁用加载更多
                    meetingListAdapter.addData(meetingList.getList());
                    smartRefreshLayout.setEnableLoadMore(false);
                } else
                    meetingListAdapter.addData(meetingList.getList());
            }, 500);
        }
    }

    @Override
    public void delMeetingSuccess(int position) {
        // position is the row index captured when the cancel menu was chosen and passed through
        // the presenter.
        meetingListAdapter.remove(position);
        if (CollectionUtils.isEmpty(meetingListAdapter.getData())) {
            // When no rows remain, the background becomes white to match the empty view.
            setBackground(true);
        }
    }

    private void setBackground(boolean isWhite) {
        // White is used once the list is emptied by deletion, and color_f8 whenever page 1 loads.
        if (isWhite)
            smartRefreshLayout.setBackgroundResource(R.color.white);
        else
            smartRefreshLayout.setBackgroundResource(R.color.color_f8);
    }

    @Override
    public void getEventBusData(EventBusMode event) {
        super.getEventBusData(event);
        // CREATE_MEETING inserts the new meeting at the top without a reload. The other events
        // reload from page 1, which replaces the list.
        switch (event.getEventBusType()) {
            case CREATE_MEETING:
                MeetingDetails bean = (MeetingDetails) event.getMode();
                // Inserts the new meeting at row 0 without a reload, so pageNum and load-more are
                // unchanged.
                meetingListAdapter.addData(0, bean);
                break;
            case DEL_MEETING:
            case CLOSE_MEETING_TASK:
            case DEL_MEETING_SUMMARY:
            case COMPILE_MEETING:
            case CREATE_MEETING_TASK:
            case CREATE_MEETING_SUMMARY:
                // These events may change rows already shown, so the list restarts at page 1;
                // false is passed as the last argument, as in the search path.
                pageNum = 1;
                mPresenter.getMeetingList(pageNum,searchContent, startTime,endTime ,meetingStatus,smartRefreshLayout,false);
                break;
            default:break;
        }
    }

    @Override
    public void queryMeetingRoomPermissionSuccess() {

    }

    /**
     * Called by SwipeRecyclerView for each row position; a row gets menu items only when its
     * status is 53201 and its creator matches the current user id.
     */
    private SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, position) -> {
        List<MeetingDetails> datas = meetingListAdapter.getData();
        // Footer and empty-view positions have no data, so they get no menu.
        if (CollectionUtils.isEmpty(datas)) return;
        //根据 position 拿到条目
        MeetingDetails details = position < datas.size() ? datas.get(position) : null;
        if (details == null) return;
        // getCreateBy is turned into a string because the current user id from SharedUtils is
        // compared as a string.
        if (details.getMeetingStatus() == 53201 && TextUtils.equals(String.valueOf(details.getCreateBy()), SharedUtils.getUserId())) {
            int width = getResources().getDimensionPixelOffset(R.dimen.x70);
            SwipeMenuItem menuItemEdit =
                    new SwipeMenuItem(getContext())
                            .setImage(R.drawable.ic_edit_rv)
                            .setWidth(width)
                            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // Add order sets the menu index: edit is 0 and cancel is 1, which
            // onItemMenuClickListener relies on.
            rightMenu.addMenuItem(menuItemEdit);
            SwipeMenuItem menuItemDel =
                    new SwipeMenuItem(getContext())
                            .setImage(R.drawable.ic_meeting_cancel)
                            .setWidth(width)
                            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(menuItemDel);

        }
    };
    private OnItemMenuClickListener onItemMenuClickListener = (menuBridge, position) -> {
        menuBridge.getDirection();
        //根据 position 拿到条目
        MeetingDetails details = meetingListAdapter.getData().get(position);
        if (details == null) return;
        // Index of the tapped menu button in the order swipeMenuCreator added them.
        int menuPosition = menuBridge.getPosition();
        //根据 menuPosition 拿到按钮
        if (menuPosition == 0) {
            //编辑
            Intent intent = new Intent();
            intent.putExtra("bean", details);
            intent.putExtra("flag", true);
            intent.putExtra("status", false);
            // status false and flag true are read by CreateMeetingActivity as edit-mode extras
            // together with the bean.
            startActivity(intent, CreateMeetingActivity.class);
        } else if (menuPosition == 1) {
            //取消会议
            DialogUtils.showWarningDialog(getContext(), "是否取消会议", "确定", "取消", () -> {
                // Deletion runs only after confirmation; the row position goes along so
                // delMeetingSuccess can remove that row.
                mPresenter.delMeeting(details.getMeetingId(), position);
            });
        }
        // The swipe menu closes right away, even while the confirm dialog is still open.
        menuBridge.closeMenu();
    };
    private OnItemClickListener onItemClickListener = (view, position) -> {
        //点击脚部时直接返回
        if (position == meetingListAdapter.getData().size())
            return;
        MeetingDetails details = meetingListAdapter.getData().get(position);
        if (details == null) return;
        // A plain row tap opens details with entry type 0, while the summary and task paths use 1
        // and 2.
        jumpToDetails(details.getMeetingId(), 0);
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled filter or summary screen changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            //返回码正常
            switch (requestCode) {
                case 1:
                    //筛选后的数据返回
                    if (data == null) return;
                    // Missing extras read as 0, and 0 is turned into null for status and both
                    // times, meaning no filter on that field.
                    selectIndex = data.getIntExtra("position", 0);
                    meetingStatus = data.getIntExtra("id", 0);
                    String title = data.getStringExtra("title");
                    meetingStatus = meetingStatus == 0 ? null : meetingStatus;
                    startTime = data.getLongExtra("start_time", 0);
                    startTime = startTime == 0 ? null : startTime;
                    endTime = data.getLongExtra("end_time", 0);
                    endTime = endTime == 0 ? null : endTime;
                    if (selectIndex == 0 && startTime == null && endTime == null) {
                        filtrateLayout.setVisibility(View.GONE);
                    } else {
                        // The chip text is built from the title. For example, selectIndex 2 with
                        // title X and no dates gives "/X", and substring(1) shows "X的会议". With
                        // both dates it shows "start至end/X的会议".
                        if (selectIndex == 0)
                            title = "";
                        else
                            title = "/" + title;
                        if (filtrateLayout.getVisibility() != View.VISIBLE)
                            filtrateLayout.setVisibility(View.VISIBLE);
                        if (startTime == null && endTime == null)
                            filtrateContent.setText(title.substring(1) + "的会议");
                        else if (startTime != null&&endTime != null)
                            filtrateContent.setText(BaseUtils.dateToString(startTime, "yyyy/MM/dd")+"至"+BaseUtils.dateToString(endTime, "yyyy/MM/dd")+ title + "的会议");
                    }
                    pageNum = 1;
                    mPresenter.getMeetingList(pageNum,searchContent, startTime,endTime,meetingStatus,smartRefreshLayout,true);
                    break;
                case 2:
                    //添加完会议纪要后跳转到详细页
                    if (data == null) return;
                    // -1 is the fallback id when the summary screen returns none.
                    Long meetingId = data.getLongExtra("id", -1);
                    jumpToDetails(meetingId, 1);
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Single route to the details screen; entryType 0, 1 or 2 tells it whether the entry came from
     * a row tap, the summary button or the task button.
     */
    private void jumpToDetails(Long meetingId, int entryType) {
        Intent meetingDetails = new Intent();
        meetingDetails.putExtra("id", meetingId);
        meetingDetails.putExtra("type", entryType);
        startActivity(meetingDetails, MeetingDetailsActivity.class);
    }
}
