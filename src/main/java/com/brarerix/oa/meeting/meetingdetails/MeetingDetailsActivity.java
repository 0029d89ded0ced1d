/*
 * Shows one meeting's details and lets the user act on it: answer the receipt, open the receipt
 * list, add, edit or delete summaries, create linked tasks, and, when the current user created the
 * meeting, edit or cancel it. getBundle reads the launching intent and initView binds the views,
 * giving each list its own adapter. initData then either renders a MeetingDetails passed in the
 * intent or asks the presenter to load one by meetingId, and the presenter answers through
 * getDetailsDataSuccess and the other View callbacks. Returns from child screens, EventBus events
 * and onNewIntent all lead back to that rendering, so it must cope with running many times on the
 * same views. The back key and the top-bar back icon both go through jumpToMeetingList.
 */
package com.brarerix.oa.meeting.meetingdetails;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarerix.ModuleSelect;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.adapter.PersonMoreAdapter;
import com.brarerix.base.model.FileModel;
import com.brarerix.base.model.PersonOrDepartmentBean;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.BounceScrollView;
import com.brarerix.base.widget.FollowIosPopupWindow;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.meeting.addmeetingsummary.AddMeetingSummaryActivity;
import com.brarerix.oa.meeting.avmeetingutils.MediaTypes;
import com.brarerix.oa.meeting.compilemediameeting.CompileMediaMeetingActivity;
import com.brarerix.oa.meeting.createmeeting.CreateMeetingActivity;
import com.brarerix.oa.meeting.meetingCommonality.MeetingUtils;
import com.brarerix.oa.meeting.meetingmain.MeetingMainActivity;
import com.brarerix.oa.meeting.widget.MeetingOperateDialog;
import com.brarerix.oa.meetingroom.receipt.ReturnReceiptListActivity;
import com.brarerix.oa.model.request.meetingRequest.MeetingSummary;
import com.brarerix.oa.model.result.meeting.MeetingDetails;
import com.brarerix.oa.model.result.meeting.RelevanceTask;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 会议详情界面
 */
public class MeetingDetailsActivity extends BaseMVPActivity<MeetingDetailsContract.View, MeetingDetailsPresenter>
        implements MeetingDetailsContract.View, View.OnClickListener {

    //界面刷新类型
    private int type;
    /**
     * 是否直接使用传入的会议详情数据（不请求详情接口）
     */
    private boolean isCreate;
    //返回时是否跳转到会议管理列表
    private boolean isMake;
    //会议id
    private Long  meetingId;

    private BounceScrollView scrollView;
    /**
     * taskAndSummary wraps the task and summary sections, which getDetailsDataSuccess shows or
     * hides together by meeting type and status; contentLayout is the anchor view for both popup
     * menus.
     */
    private ConstraintLayout taskAndSummary,contentLayout;


    //召集人用户id
    private String convenerId;
    //创建关联纪要，创建关联任务
    private TextView createRelevanceSummary, createRelevanceTask;
    //会议状态，会议名称，召集人名称，是否回执，备注
    private TextView meetingStatus, meetingName, convenerName,receiptContent,remarkContent;
    //团队名称，会议开始时间，会议结束时间，会议地点
    private TextView teamName, startTimeContent, endTimeContent, siteContent;
    //会议议题
    private RecyclerView topicRecycler;
    private RelativeLayout topicLayout;
    //会议图片
    private RecyclerView imgRecyclerView;
    private RelativeLayout imgLayout,remarkLayout;
    //会议附件
    private RecyclerView accessoryRecyclerView;
    private RelativeLayout accessoryLayout;
    //会议参与人员
    private RecyclerView joinMemberRecyclerView;
    //回执列表
    private RelativeLayout receiptListLayout;
    //回执操作
    private LinearLayout receiptStatusLayout;
    /**
     * Refuse first opens a dialog for a reply text before calling the presenter; accept calls it
     * straight away.
     */
    private NoDoubleClickTextView receiptStatusRefuse,receiptStatusAccept;
    //关联任务
    private RecyclerView relevanceTaskRecycler;
    //关联纪要
    private RecyclerView relevanceSummaryRecycler;
    //记录修改
    private RecyclerView changeMeetingRecycler;
    private ConstraintLayout clContentLayout, clTaskLayout;

    /**
     * Each adapter is created once in initView, except topicAdapter, which getDetailsDataSuccess
     * replaces whenever a load brings topics.
     */
    private MeetingTopicAdapter topicAdapter;
    private MeetingImgAdapter meetingImgAdapter;
    private MeetingAccessoryAdapter meetingAccessoryAdapter;
    private PersonMoreAdapter mParticipantsAdapter;
    private RelevanceTaskAdapter relevanceTaskAdapter;
    private MeetingSummaryAdapter meetingSummaryAdapter;
    private MeetingChangeAdapter meetingChangeAdapter;

    //会议详情
    private MeetingDetails meetingDetails;
    /**
     * These lists start empty so each adapter has data before the first load.
     * getDetailsDataSuccess later points most of them at the lists inside the new MeetingDetails,
     * while mParticipantsData is cleared and refilled in place.
     */
    private ArrayList<String> topicList = new ArrayList<>();
    private List<FileModel> meetingImgList = new ArrayList<>();
    private List<FileModel> meetingAccessoryList = new ArrayList<>();
    private List<PersonOrDepartmentBean> mParticipantsData = new ArrayList<>();
    private List<RelevanceTask> relevanceTaskList = new ArrayList<>();
    private List<MeetingSummary> meetingSummaryList = new ArrayList<>();
    private List<MeetingDetails.RecordLog> meetingChangeList = new ArrayList<>();

    /**
     * Reads the launch extras: "flag" chooses between rendering a serialized MeetingDetails under
     * "bean" and loading by the "id" extra, while "type" and "status" fill type and isMake.
     * Without an intent every field keeps its default.
     */
    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            //标识类型
            isCreate = intent.getBooleanExtra("flag", false);
            type = intent.getIntExtra("type", 0);
            isMake = intent.getBooleanExtra("status", false);
            // In this branch the "bean" extra must be present, because its meetingId is read at
            // once.
            if (isCreate) {
                meetingDetails = (MeetingDetails) intent.getSerializableExtra("bean");
                meetingId = meetingDetails.getMeetingId();
            }else {
                // A missing "id" extra yields 0.
                meetingId = intent.getLongExtra("id", 0);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_meeting_details;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.oa_meeting_detail);
    }

    /**
     * Binds every view by id and attaches each RecyclerView to an adapter backed by the matching
     * field list. initData and initListener both use these views and adapters, so they depend on
     * this having run.
     */
    @Override
    protected void initView() {
        // Registers on the default EventBus so that getEventBusData can receive task-creation and
        // meeting-edit events.
        EventBus.getDefault().register(this);
        taskAndSummary = findViewById(R.id.oa_activity_meeting_details_taskAndSummaryLayout);
        scrollView = findViewById(R.id.oa_activity_meeting_details_bounceScrollView);
        contentLayout = findViewById(R.id.oa_activity_meeting_details_contentLayout);
        meetingStatus = findViewById(R.id.oa_activity_meeting_details_status);
        meetingName = findViewById(R.id.oa_activity_meeting_details_meetingName);
        teamName = findViewById(R.id.oa_activity_meeting_details_teamName);
        convenerName = findViewById(R.id.oa_activity_meeting_details_convenerName);
        topicRecycler = findViewById(R.id.oa_activity_meeting_details_meetingTopicRecycler);
        topicLayout = findViewById(R.id.oa_activity_meeting_details_meetingTopicLayout);
        startTimeContent = findViewById(R.id.oa_activity_meeting_details_startTimeContent);
        endTimeContent = findViewById(R.id.oa_activity_meeting_details_endTimeContent);
        siteContent = findViewById(R.id.oa_activity_meeting_details_siteContent);
        imgRecyclerView = findViewById(R.id.oa_activity_meeting_details_meetingImgRecyclerView);
        imgLayout = findViewById(R.id.oa_activity_meeting_details_meetingImgLayout);
        accessoryRecyclerView = findViewById(R.id.oa_activity_meeting_details_meetingAccessoryRecyclerView);
        accessoryLayout = findViewById(R.id.oa_activity_meeting_details_meetingAccessoryLayout);
        joinMemberRecyclerView = findViewById(R.id.oa_activity_meeting_details_joinMemberRecyclerView);
        receiptContent = findViewById(R.id.oa_activity_meeting_details_joinMemberReceiptContent);
        remarkContent = findViewById(R.id.oa_activity_meeting_details_remarkContent);
        remarkLayout = findViewById(R.id.oa_activity_meeting_details_remarkLayout);
        createRelevanceTask = findViewById(R.id.oa_activity_meeting_details_createRelevanceTask);
        relevanceTaskRecycler = findViewById(R.id.oa_activity_meeting_details_relevanceTaskRecycler);
        createRelevanceSummary = findViewById(R.id.oa_activity_meeting_details_createRelevanceSummary);
        relevanceSummaryRecycler = findViewById(R.id.oa_activity_meeting_details_relevanceSummaryRecycler);
        changeMeetingRecycler = findViewById(R.id.oa_activity_meeting_details_changeMeetingRecycler);
        clContentLayout = findViewById(R.id.cl_meeting_detail_info_content);
        clTaskLayout = findViewById(R.id.cl_meeting_detail_task);

        receiptListLayout = findViewById(R.id.oa_activity_meeting_details_receiptListLayout);
        receiptStatusLayout = findViewById(R.id.oa_activity_meeting_details_receiptStatusLayout);
        receiptStatusRefuse = findViewById(R.id.oa_activity_meeting_details_receiptStatusRefuse);
        receiptStatusAccept = findViewById(R.id.oa_activity_meeting_details_receiptStatusAccept);

        //初始化会议议题
        BaseUtils.initRecyclerView(getContext(), topicRecycler);
        topicAdapter = new MeetingTopicAdapter(R.layout.oa_item_details_topic, topicList);
        topicRecycler.setAdapter(topicAdapter);

        //会议图片
        MeetingUtils.initGridLaoutManager(getContext(),imgRecyclerView,4);
        // Meeting images are laid out in a grid of four columns.
        meetingImgAdapter = new MeetingImgAdapter(R.layout.oa_item_details_meeting_img, meetingImgList);
        imgRecyclerView.setAdapter(meetingImgAdapter);
        //会议附件
        BaseUtils.initRecyclerView(getContext(), accessoryRecyclerView);
        meetingAccessoryAdapter = new MeetingAccessoryAdapter(R.layout.oa_item_details_meeting_accessory, meetingAccessoryList);
        accessoryRecyclerView.setAdapter(meetingAccessoryAdapter);
        //会议参与人员
        MeetingUtils.initImgRecycler(getContext(), joinMemberRecyclerView);
        // The participant adapter gets no list here; BaseUtils.setPersonMoreAdapter feeds it after
        // each load.
        mParticipantsAdapter = new PersonMoreAdapter(false, 4);
        joinMemberRecyclerView.setAdapter(mParticipantsAdapter);
        //关联任务
        BaseUtils.initRecyclerView(getContext(), relevanceTaskRecycler);
        relevanceTaskAdapter = new RelevanceTaskAdapter(R.layout.oa_item_details_meeting_task, relevanceTaskList);
        relevanceTaskRecycler.setAdapter(relevanceTaskAdapter);
        //关联纪要
        BaseUtils.initRecyclerView(getContext(), relevanceSummaryRecycler);
        meetingSummaryAdapter = new MeetingSummaryAdapter(R.layout.oa_item_details_meeting_summary, meetingSummaryList);
        relevanceSummaryRecycler.setAdapter(meetingSummaryAdapter);
        //记录修改
        BaseUtils.initRecyclerView(getContext(), changeMeetingRecycler);
        meetingChangeAdapter = new MeetingChangeAdapter(R.layout.oa_item_details_meeting_change, meetingChangeList);
        changeMeetingRecycler.setAdapter(meetingChangeAdapter);
    }

    /**
     * With isCreate the passed-in bean is rendered without a request. Otherwise the presenter
     * loads the meeting by meetingId and delivers the result to getDetailsDataSuccess.
     */
    @Override
    protected void initData() {
        //判断是否需要请求接口
        if (isCreate) {
            //使用传入的会议数据，不需要请求详情接口
            getDetailsDataSuccess(meetingDetails);
        }else {
            //请求详情接口
            mPresenter.getDetailsData(meetingId);
        }
    }

    /**
     * Wires the header and receipt controls to onClick and gives each list its own item handler.
     * The back icon is routed through jumpToMeetingList.
     */
    @Override
    protected void initListener() {
        convenerName.setOnClickListener(this);
        createRelevanceSummary.setOnClickListener(this);
        createRelevanceTask.setOnClickListener(this);
        receiptListLayout.setOnClickListener(this);
        receiptStatusRefuse.setOnClickListener(this);
        receiptStatusAccept.setOnClickListener(this);
        getTopbarView().leftIcon(view -> jumpToMeetingList());

        // Tapping an image opens the photo viewer over the absolute paths of all meeting images,
        // starting at the tapped index, so the user can page through the whole set.
        meetingImgAdapter.setOnItemClickListener((adapter,view,position)->{
            ArrayList<String> list = new ArrayList<>();
            for (FileModel model : meetingImgList){
                list.add(model.getAbsolutePath());
            }
            BaseUtils.jump2PhotoActivity(MeetingDetailsActivity.this,list,position);
        });
        // A "more" cell opens the full participant list built from mParticipantsData. Other cells
        // open a user profile only when the entry's type is 2, which is the type
        // getDetailsDataSuccess gives every participant.
        mParticipantsAdapter.setOnItemClickListener((adapter,view,position)-> {
            if (mParticipantsAdapter.getData().get(position).isMore()){
                BaseUtils.jumpToAllPersonOrDepartmentActivity(MeetingDetailsActivity.this, "参会人员", false, mParticipantsData);
            }else{
                if (mParticipantsAdapter.getData().get(position).getType() ==2){
                    BaseUtils.jump2SingleChatUserInfoActivity(MeetingDetailsActivity.this,String.valueOf(mParticipantsAdapter.getData().get(position).getId()));
                }
            }
        });
        // An attachment opens the document preview using its path, original file name and size.
        meetingAccessoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            FileModel model = meetingAccessoryAdapter.getData().get(position);
            BaseUtils.jump2DocumentPreview(model.getAbsolutePath(),model.getOriginalFileName(),model.getFileSize());
        });
        // Opens the task detail screen that ModuleSelect chooses, with source_code 2 and the task
        // id as a string. Any exception from the launch is printed and swallowed, so the tap then
        // does nothing.
        relevanceTaskAdapter.setOnItemClickListener((adapter,view,position)-> {
            RelevanceTask task = relevanceTaskAdapter.getData().get(position);
            Intent intent = new Intent();
            intent.putExtra("source_code",2);
            intent.putExtra("task_id", String.valueOf(task.getTaskId()));
            try {
                startActivity(intent, ModuleSelect.selectPlatTaskDetail());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // On a summary row, the change icon opens a two-item popup (edit, delete) and the avatar
        // opens the author's profile.
        meetingSummaryAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.oa_item_details_meeting_summary_changeLogo) {
                MeetingSummary summary = meetingSummaryAdapter.getData().get(position);
                List<String> list = new ArrayList<>();
                list.add("修改会议纪要");
                list.add("删除会议纪要");
                new FollowIosPopupWindow(getContext(), contentLayout).setData(list).setOnItemClickListener((item, which) -> {
                    switch (which) {
                        // Edit starts AddMeetingSummaryActivity with request code 2, passing the
                        // summary and its row position. On RESULT_OK, onActivityResult reloads the
                        // details.
                        case 0:
                            Intent intent = new Intent();
                            intent.putExtra("num", relevanceTaskList.size());
                            intent.putExtra("title",item);
                            intent.putExtra("flag", true);
                            intent.putExtra("position",position);
                            intent.putExtra("id", meetingId);
                            intent.putExtra("name", meetingName.getText().toString());
                            intent.putExtra("bean",summary);
                            intent.putExtra("list", summary.getSummaryTitle());
                            startActivityForResult(intent,AddMeetingSummaryActivity.class,2);
                            break;
                        // Delete asks for confirmation before calling the presenter with the
                        // meeting and summary ids. The row position comes back in
                        // delMeetingSummarySuccess so the matching row is removed.
                        case 1:
                            DialogUtils.showWarningDialog(getContext(),"是否删除会议纪要", "确定", "取消", () ->{
                                mPresenter.delMeetingSummary(summary.getMeetingId(), summary.getMeetingSummaryId(), position);
                            });
                            break;
                    }
                });
            } else if (view.getId() == R.id.oa_item_details_meeting_summary_userLogo) {
                BaseUtils.jump2SingleChatUserInfoActivity(this, String.valueOf(meetingSummaryAdapter.getData().get(position).getViewCreateUserInfo().getUserId()));
            }
        });
        // The avatar on a change-log row opens the profile of the user who made that change.
        meetingChangeAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.oa_item_details_meeting_change_userLogo) {
                BaseUtils.jump2SingleChatUserInfoActivity(this, String.valueOf(meetingChangeAdapter.getData().get(position).getMeetingLogUser()));
            }
        });
    }

    /**
     * When launched with "status" true, this opens MeetingMainActivity with CLEAR_TOP and
     * SINGLE_TOP. If an instance is already in the task, those flags reuse it and close the
     * activities above it. In every case this screen then finishes.
     */
    private void jumpToMeetingList(){
        if (isMake){
            Intent intent = new Intent();
            intent.putExtra("title","会议管理");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent, MeetingMainActivity.class);
        }
        finish();
    }

    /**
     * Renders a MeetingDetails onto the views. It runs from initData, from the presenter and from
     * a COMPILE_MEETING event. A null bean returns at once and leaves the previous content on
     * screen.
     */
    @Override
    public void getDetailsDataSuccess(MeetingDetails bean) {
        //如果为空，直接返回
        if (bean == null) {
            return;
        }
        //回执按钮：53601 显示回执列表，53602 显示回执操作栏，53603 都不显示
        int receiptButton = bean.getReceiptButton();
        // A receipt value other than the three listed leaves both receipt views as they were.
        if (receiptButton == 53601) {
            receiptListLayout.setVisibility(View.VISIBLE);
            receiptStatusLayout.setVisibility(View.GONE);
        }else if (receiptButton == 53602){
            receiptListLayout.setVisibility(View.GONE);
            receiptStatusLayout.setVisibility(View.VISIBLE);
        }else if (receiptButton == 53603){
            receiptListLayout.setVisibility(View.GONE);
            receiptStatusLayout.setVisibility(View.GONE);
        }

        // A common meeting in status 53201 hides the task and summary sections. Any other common
        // meeting, or any meeting in status 53203, shows them, and everything else hides them. For
        // example, a non-common meeting in 53203 shows them, while one in 53201 hides them.
        int meetingType = bean.getMeetingType();
        int meetingStatus = bean.getMeetingStatus();
        if (MediaTypes.COMMON_MEETING.intValue() == meetingType && meetingStatus == 53201) {
            taskAndSummary.setVisibility(View.GONE);
        } else if (MediaTypes.COMMON_MEETING.intValue() == meetingType || meetingStatus == 53203) {
            taskAndSummary.setVisibility(View.VISIBLE);
        } else {
            taskAndSummary.setVisibility(View.GONE);
        }
        //会议状态为53201且当前用户为创建人时，显示更多按钮
        if (meetingStatus == 53201 && TextUtils.equals(SharedUtils.getUserId(), String.valueOf(bean.getCreateBy()))) {
            // The creator check compares the stored user id with createBy as strings. While the
            // status is 53201 and they match, the top bar gets a more icon whose popup offers edit
            // and cancel.
            getTopbarView().rightIcon(R.drawable.ic_check_more)
                    .rightIcon(view->{
                        List<String> data = new ArrayList<>();
                        data.add("编辑会议");
                        data.add("取消会议");
                        new FollowIosPopupWindow(getContext(), contentLayout).setData(data).setOnItemClickListener((item, position) -> {
                            switch (position){
                                // Edit passes the current bean with "status" true. Common meetings
                                // open CreateMeetingActivity with "flag" true, and others open
                                // CompileMediaMeetingActivity. getEventBusData re-renders when a
                                // COMPILE_MEETING event arrives carrying a MeetingDetails.
                                case 0:
                                    Intent intent = new Intent();
                                    intent.putExtra("bean", bean);
                                    intent.putExtra("status", true);
                                    if (MediaTypes.COMMON_MEETING.intValue() == bean.getMeetingType()) {
                                        intent.putExtra("flag", true);
                                        startActivity(intent, CreateMeetingActivity.class);
                                    } else {
                                        startActivity(intent, CompileMediaMeetingActivity.class);
                                    }
                                    break;
                                // Cancel collects a reason in MeetingOperateDialog and sends it
                                // with meetingId to delMeeting. On success the presenter calls
                                // delMeetingSuccess.
                                case 1:
                                    new MeetingOperateDialog(getContext()).setTitle("取消会议")
                                            .setHint("请输入取消原因")
                                            .setSure("确认取消")
                                            .setListener(s -> {
                                                mPresenter.delMeeting(meetingId, s);
                                            }).show();
                                    break;
                            }
                        });
                    });
        }
        // this. selects the status TextView, because the local int meetingStatus shadows the
        // field.
        this.meetingStatus.setText(bean.getViewMeetingStatus());
        meetingName.setText(bean.getMeetingName());
        teamName.setText(bean.getTeamName());
        // The convener id is set only when the convener info is present. If it stays empty,
        // onClick ignores taps on the convener name.
        if (bean.getViewConvenerUser() != null){
            //召集人用户id
            convenerId = String.valueOf(bean.getViewConvenerUser().getUserId());
            convenerName.setText(bean.getViewConvenerUser().getUserName());
        }
        startTimeContent.setText(bean.getStartTime());
        endTimeContent.setText(bean.getEndTime());
        siteContent.setText(bean.getMeetingSite());
        // An isReceipt of 0 shows "否", and any other value shows "是".
        if (bean.getIsReceipt() == 0)
            receiptContent.setText("否");
        else receiptContent.setText("是");
        // A non-empty remark shows the remark row; an empty one leaves that row's visibility as it
        // was.
        if (!TextUtils.isEmpty(bean.getRemarks())) {
            remarkLayout.setVisibility(View.VISIBLE);
            remarkContent.setText(bean.getRemarks());
        }
        //设置数据
        topicList = bean.getMeetingIssue();
        // Topics get a new adapter built on the new list rather than setNewData.
        // CollectionUtils.isNotEmpty also returns false for null, so a missing list leaves the
        // section unchanged.
        if (CollectionUtils.isNotEmpty(topicList)) {
            topicLayout.setVisibility(View.VISIBLE);
            topicAdapter = new MeetingTopicAdapter(R.layout.oa_item_details_topic, topicList);
            topicRecycler.setAdapter(topicAdapter);
        }

        // Images and attachments refresh through setNewData. An empty or null list leaves both the
        // section and its adapter as they were.
        meetingImgList = bean.getImagesInfo();
        if (CollectionUtils.isNotEmpty(meetingImgList)) {
            imgLayout.setVisibility(View.VISIBLE);
            meetingImgAdapter.setNewData(meetingImgList);
        }
        meetingAccessoryList = bean.getAttachmentInfo();
        if (CollectionUtils.isNotEmpty(meetingAccessoryList)){
            accessoryLayout.setVisibility(View.VISIBLE);
            meetingAccessoryAdapter.setNewData(meetingAccessoryList);
        }
        // Participants are rebuilt in place so that the list handed to the "more" page matches
        // what is shown. A null user id becomes "", and every entry gets type 2.
        mParticipantsData.clear();
        if (CollectionUtils.isNotEmpty(bean.getViewParticipateUsers())){
            for (MeetingDetails.ConvenerPersonInfo viewUser : bean.getViewParticipateUsers()) {
                String userId = viewUser.getUserId() == null ? "" : String.valueOf(viewUser.getUserId());
                PersonOrDepartmentBean person = new PersonOrDepartmentBean(userId, viewUser.getUserName(), viewUser.getUserHeadUrl(), 2);
                mParticipantsData.add(person);
            }
        }
        // This runs even when there are no participants, so the adapter reflects the cleared list.
        BaseUtils.setPersonMoreAdapter(mParticipantsAdapter, mParticipantsData);

        // More than 19 summaries hide the add-summary button, and fewer show it. For example, at
        // 20 summaries the button is hidden, and after one delete delMeetingSummarySuccess sees 19
        // < 20 and shows it again.
        meetingSummaryList = bean.getSummaryList();
        if (CollectionUtils.isNotEmpty(meetingSummaryList)) {
            meetingSummaryAdapter.setNewData(meetingSummaryList);

            if (CollectionUtils.isNotEmpty(meetingSummaryList) && meetingSummaryList.size() > 19) {
                createRelevanceSummary.setVisibility(View.GONE);
            } else if (createRelevanceSummary.getVisibility() != View.VISIBLE) {
                createRelevanceSummary.setVisibility(View.VISIBLE);
            }
        }
        // With 10 or more tasks the create-task button is hidden, and 9 or fewer show it. This is
        // checked again only on the next load.
        relevanceTaskList = bean.getTaskList();
        if (CollectionUtils.isNotEmpty(relevanceTaskList)) {
            relevanceTaskAdapter.setNewData(relevanceTaskList);
            if (relevanceTaskList.size() > 9) {
                createRelevanceTask.setVisibility(View.GONE);
            } else if (createRelevanceTask.getVisibility() != View.VISIBLE) {
                createRelevanceTask.setVisibility(View.VISIBLE);
            }
        }

        // Change-log entries replace the adapter data only when the list is non-empty.
        meetingChangeList = bean.getLogs();
        if (CollectionUtils.isNotEmpty(meetingChangeList)) {
            meetingChangeAdapter.setNewData(meetingChangeList);
        }
    }

    /**
     * Updates the screen locally instead of reloading. It posts DEL_MEETING_SUMMARY, removes the
     * row at the returned position, and shows the add button again once fewer than 20 remain.
     */
    @Override
    public void delMeetingSummarySuccess(int position, String time) {
        EventBusMode mode = new EventBusMode(EventBusType.DEL_MEETING_SUMMARY);
        EventBus.getDefault().post(mode);
        meetingSummaryAdapter.remove(position);
        if (meetingSummaryAdapter.getData().size() < 20 && createRelevanceSummary.getVisibility() != View.VISIBLE) {
            createRelevanceSummary.setVisibility(View.VISIBLE);
        }
        // Appends a change-log entry for the current user. The time is the value returned by the
        // server, converted from "yyyy-MM-dd HH:mm" to "yyyy/MM/dd HH:mm".
        MeetingDetails.RecordLog log = new MeetingDetails.RecordLog();
        MeetingDetails.ConvenerPersonInfo info = new MeetingDetails.ConvenerPersonInfo();
        info.setUserHeadUrl(SharedUtils.getUserInfo().getUserLogo());
        // Long.parseLong throws NumberFormatException if the stored user id is not numeric.
        info.setUserId(Long.parseLong(SharedUtils.getUserId()));
        info.setUserName(SharedUtils.getUserName());
        log.setMeetingLogUserInfo(info);
        log.setMeetingLogOperation("删除会议纪要");
        log.setMeetingLogOperationTime(DateSelectUtils.format2format(time,"yyyy-MM-dd HH:mm", "yyyy/MM/dd HH:mm"));
        meetingChangeAdapter.addData(log);
    }

    /**
     * Posts DEL_MEETING and closes directly, without going through jumpToMeetingList.
     */
    @Override
    public void delMeetingSuccess() {
        EventBusMode mode = new EventBusMode(EventBusType.DEL_MEETING);
        EventBus.getDefault().post(mode);
        finish();
    }

    /**
     * A toast is shown only when the user accepts.
     */
    @Override
    public void receiptSuccess(boolean isAgree) {
        if (isAgree) {
            ToastUtils.show("已接受参会，请及时参加。");
        }
        // Either answer hides the receipt bar, so it cannot be sent twice from this screen.
        receiptStatusLayout.setVisibility(View.GONE);
    }

    /**
     * Dispatches on the clicked view's id. Accepting a receipt calls the presenter at once with a
     * null reply.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == receiptListLayout.getId()) {
            //回执列表
            Intent intent = new Intent();
            // The receipt list receives the participant count and the meeting id.
            intent.putExtra("num", mParticipantsData.size());
            intent.putExtra("id", meetingId);
            startActivity(intent, ReturnReceiptListActivity.class);
        } else if (id == receiptStatusRefuse.getId()) {
            //拒绝回执
            new MeetingOperateDialog(this).setTitle("回执内容").setListener(0, reply ->{
                // The text typed in the dialog is sent as the refusal reply.
                mPresenter.receiptOperation(meetingId, false,reply);
            }).show();
        } else if (id == receiptStatusAccept.getId()) {
            //同意回执
            mPresenter.receiptOperation(meetingId, true, null);
        } else if (id == convenerName.getId()) {
            //跳转到召集人信息界面
            if (!TextUtils.isEmpty(convenerId))
                BaseUtils.jump2SingleChatUserInfoActivity(getContext(), convenerId);
        }else if (id == createRelevanceSummary.getId()) {
            // Adds a summary with request code 1, passing the topics and the meeting name; "num"
            // carries the task count.
            Intent intent =  new Intent();
            intent.putStringArrayListExtra("list", topicList);
            intent.putExtra("num",relevanceTaskList.size());
            intent.putExtra("id", meetingId);
            intent.putExtra("title","添加会议纪要");
            intent.putExtra("name", meetingName.getText().toString());
            startActivityForResult(intent, AddMeetingSummaryActivity.class, 1);
        } else if (id == createRelevanceTask.getId()) {
            // Pre-fills "content" with numbered topics: topics A and B give "1、A 2、B " with a
            // trailing space. Without topics no "content" extra is sent. Launch errors are printed
            // and swallowed.
            Intent intent = new Intent();
            if (CollectionUtils.isNotEmpty(topicList)){
                String content = "";
                int i = 0;
                for (String s : topicList) {
                    i++;
                    content +=i+"、"+s + " ";
                }
                intent.putExtra("content", content);
            }
            intent.putExtra("flag", false);
            intent.putExtra("id",meetingId);
            intent.putExtra("source_code",3);
            intent.putExtra("name",meetingName.getText().toString());
            try {
                startActivity(intent, ModuleSelect.selectPlatCreateTask());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * CREATE_MEETING_TASK reloads from the presenter. COMPILE_MEETING renders the event's payload
     * directly, so that payload must be a MeetingDetails or the cast throws. Other event types are
     * handled only by super.
     */
    @Override
    public void getEventBusData(EventBusMode mode) {
        super.getEventBusData(mode);
        switch (mode.getEventBusType()) {
            case CREATE_MEETING_TASK:
                type = 2;
                mPresenter.getDetailsData(meetingId);
                break;
            case COMPILE_MEETING:
                type = 0;
                getDetailsDataSuccess((MeetingDetails) mode.getMode());
                break;
        }
    }

    /**
     * A RESULT_OK from either summary request reloads the details. A cancelled return leaves the
     * screen unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1 || requestCode == 2) {
                type = 1;
                mPresenter.getDetailsData(meetingId);
            }
        }
    }

    /**
     * Reloads using the existing meetingId. Only the "type" extra is read from the new intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        type = intent.getIntExtra("type", 0);
        mPresenter.getDetailsData(meetingId);
    }

    /**
     * The back key goes through jumpToMeetingList and consumes the event; other keys keep their
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            jumpToMeetingList();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
