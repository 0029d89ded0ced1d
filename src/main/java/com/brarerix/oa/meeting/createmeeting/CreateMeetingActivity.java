/*
 * A form that creates a meeting or, when launched with the boolean extra "flag" set, edits the
 * MeetingDetails passed as "bean". getBundle reads the launch extras. initView looks up the
 * widgets, sets up the topic and member adapters, and asks the presenter for the reminder options.
 * initData then either fills the form from the existing meeting through compile() or adds one
 * blank topic row. onClick validates the fields on submit. combinationSubmitData builds a
 * CreateMeeting request for the presenter, whose success callbacks post an EventBus event, open
 * the details screen and finish. The member grid ends with an empty OrganizationMember that serves
 * as its add slot.
 */
package com.brarerix.oa.meeting.createmeeting;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.model.FileModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.utils.SoftHideKeyBoardUtil;
import com.brarerix.base.widget.BaseAddFileView;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.meeting.meetingCommonality.MeetingTopicAdapter;
import com.brarerix.oa.meeting.meetingCommonality.MeetingUtils;
import com.brarerix.oa.meeting.meetingCommonality.SelectMemberAdapter;
import com.brarerix.oa.meeting.meetingdetails.MeetingDetailsActivity;
import com.brarerix.oa.meetingroom.booking.BookingMeetingRoomActivity;
import com.brarerix.oa.meetingroom.entity.SelectMeetingRoomResult;
import com.brarerix.oa.model.request.meetingRequest.CreateMeeting;
import com.brarerix.oa.model.request.meetingRequest.JoinMeetingRemindTime;
import com.brarerix.oa.model.request.meetingRequest.MeetingTopic;
import com.brarerix.oa.model.result.meeting.MeetingDetails;
import com.brarerix.organization.JumpToOrganizationManage;
import com.brarerix.organization.model.OrganizationMember;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Every registered click is routed through the single onClick below by comparing view ids. The
 * presenter's replies come back through the CreateMeetingContract.View methods.
 */
public class CreateMeetingActivity extends BaseMVPActivity<CreateMeetingContract.View, CreateMeetingPresenter> implements CreateMeetingContract.View, View.OnClickListener {
    private EditText inputMeetingName;
    private TextView convenerContent;
    private RecyclerView topicRecyclerView;
    private MeetingTopicAdapter meetingTopicAdapter;
    /**
     * Backing list handed to meetingTopicAdapter. compile() appends topics to it directly, the
     * add-topic button checks its size, and combinationSubmitData reads the topic texts from it.
     */
    private List<MeetingTopic> meetingTopicList = new ArrayList();
    private TextView addTopic;
    private TextView siteContent;
    private EditText siteReserve;
    private TextView startTimeContent;
    private TextView endTimeContent;
    private RecyclerView joinMemberRecyclerView;
    /**
     * Starts with one empty member added in initView. The selection callback rebuilds it as the
     * chosen members plus a fresh empty slot, and compile() inserts existing members ahead of the
     * slot.
     */
    private List<OrganizationMember> joinMemberResultList = new ArrayList();
    private SelectMemberAdapter selectMemberAdapter;
    private Switch joinMemberReceiptSwitch;
    /**
     * Set to 1 when the receipt switch is on and 0 when it is off. It is sent as isReceipt.
     */
    private int isReceipt = 0;
    private TextView joinMemberRemindTimeContent;
    private List<JoinMeetingRemindTime> joinMeetingRemindTimeList = new ArrayList<>();
    private EditText inputRemarkContent;
    private NoDoubleClickButton submit;
    private ConstraintLayout createMeetingLayout;
    private BaseAddFileView mFileView;
    private List<String> joinMemberId;
    private List<String> tempJoinMemberKeyIndex;
    /**
     * Id of the chosen reminder option, sent as meetingRemind. It defaults to the first option in
     * initJoinMeetingRemindSuccess and is replaced by joinMeetingRemindSuccess or by compile().
     */
    private int joinMeetingRemind;
    private boolean isSiteReserve = true;
    private boolean isCompile;
    private Long convenerUserId;
    private Long meetingSiteId;
    private List<Integer> nodes = new ArrayList<>();
    private Integer scheduledType;
    private int requestCode = 6;
    private MeetingDetails meetingDetails;
    private boolean isDetails;
    private boolean isWork;

    @Override
    public void getBundle() {
        // The parent runs first, then the launch extras are read. Every flag defaults to false
        // when its extra is absent.
        super.getBundle();
        Intent intent = getIntent();
        if (null != intent) {
            // The meeting in "bean" is read only in edit mode. It stays null for a new meeting.
            isCompile = intent.getBooleanExtra("flag", false);
            // When true, compileSubmitSuccess finishes without opening a new details screen.
            isDetails = intent.getBooleanExtra("status", false);
            // Forwarded to the details screen as its "status" extra after a meeting is created.
            isWork = intent.getBooleanExtra("is_work", false);
            if (isCompile) {
                meetingDetails = (MeetingDetails) intent.getSerializableExtra("bean");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_create_meeting;
    }

    @Override
    protected String setTopBarTitle() {
        // The title depends on isCompile, which getBundle sets from the launch intent.
        if (isCompile) {
            return getString(R.string.oa_meeting_edit);
        } else {
            return getString(R.string.oa_meeting_new);
        }
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        createMeetingLayout = (ConstraintLayout) findViewById(R.id.oa_activity_create_meeting);
        inputMeetingName = (EditText) findViewById(R.id.oa_activity_create_meeting_input_meetingName);
        convenerContent = (TextView) findViewById(R.id.oa_activity_create_meeting_convener_content);
        topicRecyclerView = (RecyclerView) findViewById(R.id.oa_activity_create_meeting_topic_recyclerView);
        addTopic = (TextView) findViewById(R.id.oa_activity_create_meeting_add_topic);
        siteContent = (TextView) findViewById(R.id.oa_activity_create_meeting_site_content);
        siteReserve = (EditText) findViewById(R.id.oa_activity_create_meeting_site_reserve);
        startTimeContent = (TextView) findViewById(R.id.oa_activity_create_meeting_start_time_content);
        endTimeContent = (TextView) findViewById(R.id.oa_activity_create_meeting_end_time_content);
        joinMemberRecyclerView = (RecyclerView) findViewById(R.id.oa_activity_create_meeting_join_member_recyclerView);
        joinMemberReceiptSwitch = (Switch) findViewById(R.id.oa_activity_create_meeting_join_member_receipt_switch);
        inputRemarkContent = (EditText) findViewById(R.id.oa_activity_create_meeting_remark_content);
        joinMemberRemindTimeContent = (TextView) findViewById(R.id.oa_activity_create_meeting_join_member_remind_content);
        submit = (NoDoubleClickButton) findViewById(R.id.oa_activity_create_meeting_submit);
        mFileView = (BaseAddFileView) findViewById(R.id.add_file_view);

        // The presenter answers through initJoinMeetingRemindSuccess, which writes to
        // joinMemberRemindTimeContent, so that view is looked up before this call.
        mPresenter.initJoinMeetingRemindData();

        convenerContent.setText(SharedUtils.getUserName());
        // The convener defaults to the logged-in user. parseLong throws NumberFormatException if
        // the stored id is empty or not numeric.
        convenerUserId = Long.parseLong(SharedUtils.getUserId());
        BaseUtils.initRecyclerView(getContext(), topicRecyclerView);
        meetingTopicAdapter = new MeetingTopicAdapter(R.layout.oa_item_meeting_topic, meetingTopicList);
        topicRecyclerView.setAdapter(meetingTopicAdapter);

        MeetingUtils.initJoinMeetingMemberRecycler(this, joinMemberRecyclerView);
        // Trailing empty member acts as the "add" slot
        joinMemberResultList.add(new OrganizationMember());
        selectMemberAdapter = new SelectMemberAdapter(R.layout.oa_item_meeting_select_member, joinMemberResultList);
        joinMemberRecyclerView.setAdapter(selectMemberAdapter);
    }

    @Override
    protected void initData() {
        SoftHideKeyBoardUtil.assistActivity(this);
        if (isCompile) {
            compile();
        } else {
            // A new meeting starts with one blank topic row. In edit mode compile() loads the
            // meeting's topics instead, and no blank row is added.
            meetingTopicAdapter.addData(new MeetingTopic());
        }
    }

    @Override
    protected void initListener() {
        convenerContent.setOnClickListener(this);
        addTopic.setOnClickListener(this);

        startTimeContent.setOnClickListener(this);
        endTimeContent.setOnClickListener(this);

        joinMemberReceiptSwitch.setOnClickListener(this);
        joinMemberRemindTimeContent.setOnClickListener(this);
        submit.setOnClickListener(this);

        selectMemberAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping the last entry (the add slot) or the entry at index 5 opens the member
            // picker. Taps on any other entry do nothing here.
            if (position == joinMemberResultList.size() - 1 || position == 5) {
                try {
                    ArrayList<String> selectedKeyIndexes = new ArrayList<>();
                    // The loop stops before the last entry to leave out the empty add slot. For
                    // example, three members plus the slot give a size of 4, so i runs from 0 to 2
                    // and three key indexes are passed to the picker as the current selection.
                    for (int i = 0; i < selectMemberAdapter.getData().size() - 1; i++) {
                        selectedKeyIndexes.add(String.valueOf(selectMemberAdapter.getData().get(i).getKeyIndex()));
                    }
                    JumpToOrganizationManage.selectRelevanceTeamManyPerson(this, selectedKeyIndexes, false, listMember -> {
                        // The picker result replaces the whole list, and a fresh empty add slot is
                        // appended so the grid can still be tapped to add more.
                        joinMemberResultList.clear();
                        joinMemberResultList.addAll(listMember);
                        joinMemberResultList.add(new OrganizationMember());
                        selectMemberAdapter.setNewData(joinMemberResultList);
                        joinMemberId = new ArrayList<>();
                        for (OrganizationMember member : listMember) {
                            joinMemberId.add(member.getKeyIndex());
                        }
                    });
                } catch (Exception e) {
                    // A failure to open the picker is only printed, and the member list stays as
                    // it was.
                    e.printStackTrace();
                }
            }
        });
        selectMemberAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.oa_item_meeting_select_member_img_delete) {
                // Submit reads selectMemberAdapter.getData(), so a removed member is no longer
                // sent.
                selectMemberAdapter.remove(position);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == convenerContent.getId()) {
            try {
                // The picker returns one member, and both the shown name and convenerUserId are
                // replaced with that member's values.
                JumpToOrganizationManage.selectSingleTeamSingleMember(this, listMember -> {
                    convenerContent.setText(listMember.getUserName());
                    convenerUserId=listMember.getUserId();
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == addTopic.getId()) {
            // Topics are capped at 20. At the limit a toast is shown and no row is added.
            if (meetingTopicList.size() == 20) {
                ToastUtils.show("最多输入20条会议议题");
                return;
            }
            meetingTopicAdapter.addData(new MeetingTopic());
        } else if (id == siteContent.getId()) {
        } else if (id == siteReserve.getId()) {
        } else if (id == startTimeContent.getId()) {
            closeKeyboard();
            // The picked time uses the same "yyyy/MM/dd HH:mm" pattern that dateToStamp parses on
            // submit.
            DateSelectUtils.selectDate(getContext(), true, "yyyy" + "/" + "MM" + "/" + "dd" + " " + "HH:mm", time -> {
                // The start is checked only when an end time is already set. A positive
                // getHours(end, picked) rejects the pick, and the previous start text is kept.
                if (!TextUtils.isEmpty(getEndTimeContent())) {
                    double hours = DateSelectUtils.getHours(getEndTimeContent(), time);
                    if (hours > 0) {
                        ToastUtils.show("开始时间不能大于结束时间");
                        return;
                    }
                }
                startTimeContent.setText(time);
            });
        } else if (id == endTimeContent.getId()) {
            closeKeyboard();
            DateSelectUtils.selectDate(getContext(), true, "yyyy" + "/" + "MM" + "/" + "dd" + " " + "HH:mm", time -> {
                // This mirrors the start-time check with the arguments as (start, picked). A
                // negative result rejects the new end time.
                if (!TextUtils.isEmpty(getStartTimeContent())) {
                    double hours = DateSelectUtils.getHours(getStartTimeContent(), time);
                    if (hours < 0) {
                        ToastUtils.show("结束时间不能小于开始时间");
                        return;
                    }
                }
                endTimeContent.setText(time);
            });
        } else if (id == joinMemberReceiptSwitch.getId()) {
            // isReceipt follows user clicks and is read again from the switch when the request is
            // built. compile() sets it directly, because setChecked
            // there does not go through this listener.
            if (joinMemberReceiptSwitch.isChecked()) {
                isReceipt = 1;
            } else {
                isReceipt = 0;
            }

        } else if (id == joinMemberRemindTimeContent.getId()) {
            closeKeyboard();
            // The reminder picker opens only after the presenter has delivered the options. The
            // user's choice returns through joinMeetingRemindSuccess.
            if (CollectionUtils.isNotEmpty(joinMeetingRemindTimeList)) {
                mPresenter.getJoinMeetingRemindTime(joinMeetingRemindTimeList);
            }
        } else if (id == submit.getId()) {
            // The checks run in a fixed order. The first one that fails shows a toast and stops,
            // so no request is built.
            if (TextUtils.isEmpty(getMeetingName())) {
                ToastUtils.show("请输入会议名称");
                return;
            }
            if (TextUtils.isEmpty(getConvenerContent())) {
                ToastUtils.show("请选择召集人");
                return;
            }
            if (TextUtils.isEmpty(getSiteReserve())) {
                ToastUtils.show("请输入会议地点");
                return;
            }
            if (TextUtils.isEmpty(getStartTimeContent())) {
                ToastUtils.show("请选择开始时间");
                return;
            }
            // The start time is compared with the current time, formatted to the minute in the
            // same pattern. A positive result is treated as a start that is too early.
            double hours = DateSelectUtils.getHours(getStartTimeContent(), BaseUtils.dateToString(System.currentTimeMillis(), "yyyy/MM/dd HH:mm"));
            if (hours > 0) {
                ToastUtils.show("开始时间过早，请重新选择");
                return;
            }
            if (TextUtils.isEmpty(getEndTimeContent())) {
                ToastUtils.show("请选择结束时间");
                return;
            }
            tempJoinMemberKeyIndex = new ArrayList<>();

            boolean isIncludeSelf = false;
            List<OrganizationMember> organizationMemberList = new ArrayList<>();
            // Entries with a null userId, such as the empty add slot, are skipped. For example,
            // [self, slot] gives one member with isIncludeSelf true, which is rejected below.
            // [self, A, slot] gives two members and passes.
            for (OrganizationMember organizationMember : selectMemberAdapter.getData()) {
                if (organizationMember.getUserId() != null) {
                    organizationMemberList.add(organizationMember);

                    // Both ids are compared as strings, because the member's userId is a Long and
                    // the stored id is a String.
                    if (TextUtils.equals(String.valueOf(organizationMember.getUserId()), SharedUtils.getUserId())) {
                        isIncludeSelf = true;
                    }
                }
            }
            if (CollectionUtils.isEmpty(organizationMemberList)) {
                ToastUtils.show("请选择参会人员");
                return;
            }

            // This rejects a list whose only real member is the logged-in user. That user is
            // removed from the participants in combinationSubmitData, which would leave the list
            // empty.
            if (organizationMemberList.size() == 1 && isIncludeSelf) {
                ToastUtils.show("参会人不能仅包含召集人和发起人");
                return;
            }

            combinationSubmitData(mFileView.getImageList(), mFileView.getAttachmentList());
        }
    }

    /**
     * Builds the request from the form, then sends it through submit for a new meeting or
     * compileSubmit for an edit.
     */
    private void combinationSubmitData(List<FileModel> imageList, List<FileModel> attachmentList) {
        CreateMeeting createMeeting = new CreateMeeting();

        // The image and attachment lists are set only when they are non-empty. Otherwise the
        // fields keep whatever CreateMeeting holds by default.
        if (CollectionUtils.isNotEmpty(imageList)) {
            createMeeting.setImagesInfo(imageList);
        }
        if (CollectionUtils.isNotEmpty(attachmentList)) {
            createMeeting.setAttachmentInfo(attachmentList);
        }

        List<String> meetingIssueList = new ArrayList<>();

        // Topics with empty text are dropped. meetingIssue is set only if at least one topic has
        // text.
        if (CollectionUtils.isNotEmpty(meetingTopicList)) {
            for (MeetingTopic meetingTopic : meetingTopicList) {
                String content = meetingTopic.getContent();
                if (!TextUtils.isEmpty(content)) {
                    meetingIssueList.add(content);
                }
            }
        }
        if (CollectionUtils.isNotEmpty(meetingIssueList)) {
            createMeeting.setMeetingIssue(meetingIssueList);
        }

        if (!TextUtils.isEmpty(getRemarkContent())) {
            createMeeting.setRemarks(getRemarkContent());
        }

        createMeeting.setMeetingName(getMeetingName());
        createMeeting.setConvenerUserId(convenerUserId);
        createMeeting.setMeetingSite(getSiteReserve());
        // Both times are parsed from the displayed text. They must be in the "yyyy/MM/dd HH:mm"
        // form that the pickers and onActivityResult write.
        createMeeting.setStartTime(BaseUtils.dateToStamp(getStartTimeContent(), "yyyy/MM/dd HH:mm"));
        createMeeting.setEndTime(BaseUtils.dateToStamp(getEndTimeContent(), "yyyy/MM/dd HH:mm"));
        // The flag is read again from the switch, so the sent value matches what is shown on
        // screen.
        isReceipt = joinMemberReceiptSwitch.isChecked() ? 1 : 0;
        createMeeting.setIsReceipt(isReceipt);
        createMeeting.setMeetingRemind(joinMeetingRemind);

        List<String> participateUserKeyIndexList = new ArrayList<>();
        // The logged-in user is left out of the participants even if selected, and the add slot is
        // skipped by its null userId. For example, [self, A, slot] sends only A's key index.
        for (OrganizationMember organizationMember : selectMemberAdapter.getData()) {
            if (organizationMember.getUserId() != null && !TextUtils.equals(String.valueOf(organizationMember.getUserId()), SharedUtils.getUserId())) {
                participateUserKeyIndexList.add(organizationMember.getKeyIndex());
            }
        }

        createMeeting.setParticipateUserKeyIndexs(participateUserKeyIndexList);
        // The organization id is null when no department id is stored. Otherwise the stored string
        // is parsed to a Long.
        createMeeting.setOrganizationId(TextUtils.isEmpty(SharedUtils.getDepartmentId()) ? null : Long.valueOf(Long.parseLong(SharedUtils.getDepartmentId())));

        // Edit mode copies the existing meeting's id into the request, so meetingDetails from the
        // launch intent is needed here.
        if (isCompile) {
            createMeeting.setMeetingId(meetingDetails.getMeetingId());
            mPresenter.compileSubmit(createMeeting);
        } else {
            mPresenter.submit(createMeeting);
        }
    }

    //获取会议名称
    public String getMeetingName() {
        return inputMeetingName.getText().toString().trim();
    }

    //获取召集人
    public String getConvenerContent() {
        return convenerContent.getText().toString().trim();
    }

    //获取会议地点
    public String getSiteReserve() {
        return siteReserve.getText().toString().trim();
    }

    //获取会议开始时间
    public String getStartTimeContent() {
        // The time text is returned untrimmed. It is exactly what the pickers, room booking or
        // compile() wrote.
        return startTimeContent.getText().toString();
    }

    //获取会议结束时间
    public String getEndTimeContent() {
        return endTimeContent.getText().toString();
    }


    //获取会议备注
    public String getRemarkContent() {
        return inputRemarkContent.getText().toString().trim();
    }

    @Override
    public void initJoinMeetingRemindSuccess(List<JoinMeetingRemindTime> joinMeetingRemindTimeList) {
        // The presenter's list becomes the picker's options, and its first entry becomes the
        // default reminder. An empty list would throw at get(0).
        this.joinMeetingRemindTimeList = joinMeetingRemindTimeList;
        JoinMeetingRemindTime joinMeetingRemindTime = joinMeetingRemindTimeList.get(0);
        joinMeetingRemind = joinMeetingRemindTime.getMeetingRemindId();
        joinMemberRemindTimeContent.setText(joinMeetingRemindTime.getMeetingRemindContent());
    }

    @Override
    public void joinMeetingRemindSuccess(int key, String value) {
        // The key becomes the meetingRemind sent on submit, and the value becomes the displayed
        // label.
        joinMeetingRemind = key;
        joinMemberRemindTimeContent.setText(value);
    }

    @Override
    public void submitSuccess(MeetingDetails meetingDetails) {
        // A null result is ignored, and the form stays open.
        if (null == meetingDetails)
            return;
        // The CREATE_MEETING event carries the new meeting to other subscribers. The details
        // screen is then opened in view mode, RESULT_OK is returned to the caller, and this screen
        // closes.
        EventBusMode<MeetingDetails> mode = new EventBusMode<>(EventBusType.CREATE_MEETING);
        mode.setMode(meetingDetails);
        EventBus.getDefault().post(mode);
        Intent intent = new Intent();
        intent.putExtra("flag", true);
        intent.putExtra("status", isWork);
        intent.putExtra("bean", meetingDetails);
        startActivity(intent, MeetingDetailsActivity.class);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void compileSubmitSuccess(MeetingDetails meetingDetails) {
        EventBusMode<MeetingDetails> mode = new EventBusMode<>(EventBusType.COMPILE_MEETING);
        mode.setMode(meetingDetails);
        EventBus.getDefault().post(mode);

        // When launched from a details screen, the activity only posts the event and finishes.
        // Otherwise it opens a details screen for the edited meeting.
        if (!isDetails) {
            Intent intent = new Intent();
            intent.putExtra("flag", true);
            intent.putExtra("bean", meetingDetails);
            startActivity(intent, MeetingDetailsActivity.class);
        }
        finish();
    }

    @Override
    public void clearMeetingRoomMakeTimeSuccess() {
        // Clears the room id, both times and the site text. It then opens room booking with
        // request code 1, whose result onActivityResult handles.
        meetingSiteId = null;
        startTimeContent.setText(getString(R.string.empty));
        endTimeContent.setText(getString(R.string.empty));
        siteReserve.getText().clear();
        siteReserve.setHint("预定会议室");
        startActivityForResult(BookingMeetingRoomActivity.class, 1);
    }

    /**
     * Fills every form field from meetingDetails. It returns with the form untouched if no meeting
     * was passed.
     */
    private void compile() {
        if (meetingDetails == null) {
            return;
        }

        inputMeetingName.setText(meetingDetails.getMeetingName());
        // getViewConvenerUser must not be null here.
        convenerContent.setText(meetingDetails.getViewConvenerUser().getUserName());
        convenerUserId = meetingDetails.getConvenerUserId();
        List<String> meetingIssueList = meetingDetails.getMeetingIssue();
        // The meeting's topics are appended to meetingTopicList. If the meeting has none, the
        // topic list stays empty.
        if (CollectionUtils.isNotEmpty(meetingIssueList)) {
            for (String content : meetingIssueList) {
                MeetingTopic meetingTopic = new MeetingTopic();
                meetingTopic.setContent(content);
                meetingTopicList.add(meetingTopic);
            }
            meetingTopicAdapter.setNewData(meetingTopicList);
        }
        meetingSiteId = meetingDetails.getMeetingRoomId();
        siteReserve.setText(meetingDetails.getMeetingSite());

        // The site field is made editable and given focus, so the stored site text can be typed
        // over.
        isSiteReserve = false;
        siteReserve.setFocusable(true);
        siteReserve.setCursorVisible(true);
        siteReserve.setFocusableInTouchMode(true);
        siteReserve.requestFocus();

        // The times are shown as the details provide them. They must already be in the "yyyy/MM/dd
        // HH:mm" form for submit to parse them.
        startTimeContent.setText(meetingDetails.getStartTime());
        endTimeContent.setText(meetingDetails.getEndTime());

        mFileView.setImageList(meetingDetails.getImagesInfo());
        mFileView.setAttachmentList(meetingDetails.getAttachmentInfo());

        List<MeetingDetails.ConvenerPersonInfo> participateUserInfos = meetingDetails.getViewParticipateUsers();
        List<OrganizationMember> organizationMemberList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(participateUserInfos)) {
            joinMemberId = new ArrayList<>();
            for (MeetingDetails.ConvenerPersonInfo convenerPersonInfo : participateUserInfos) {
                OrganizationMember organizationMember = new OrganizationMember();
                organizationMember.setUserHeadUrl(convenerPersonInfo.getUserHeadUrl());
                organizationMember.setUserName(convenerPersonInfo.getUserName());
                organizationMember.setUserId(convenerPersonInfo.getUserId());
                organizationMember.setKeyIndex(convenerPersonInfo.getKeyIndex());
                joinMemberId.add(convenerPersonInfo.getKeyIndex());
                organizationMemberList.add(organizationMember);
            }
            // Existing members are inserted at index 0, so the empty add slot stays last.
            joinMemberResultList.addAll(0, organizationMemberList);
            selectMemberAdapter.setNewData(joinMemberResultList);
        }

        isReceipt = meetingDetails.getIsReceipt();
        if (isReceipt == 1) {
            joinMemberReceiptSwitch.setChecked(true);
        } else {
            joinMemberReceiptSwitch.setChecked(false);
        }
        inputRemarkContent.setText(meetingDetails.getRemarks());
        // The meeting's own reminder label and id replace the default option.
        joinMemberRemindTimeContent.setText(meetingDetails.getViewMeetingRemind());
        joinMeetingRemind = meetingDetails.getMeetingRemind();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a booking result (request code 1) that has RESULT_OK and data is handled. Results
        // without a "bean" are ignored.
        if (data != null && resultCode == RESULT_OK && requestCode == 1) {
            SelectMeetingRoomResult result = (SelectMeetingRoomResult) data.getSerializableExtra("bean");
            if (result == null) {
                return;
            }
            nodes = result.getNodes();
            scheduledType = result.getScheduledType();
            meetingSiteId = result.getMeetingRoomId();
            // The booked room sets both times in the display pattern and the site text, without
            // the ordering checks the pickers apply.
            startTimeContent.setText(BaseUtils.dateToString(result.getStartTime(), "yyyy/MM/dd HH:mm"));
            endTimeContent.setText(BaseUtils.dateToString(result.getEndTime(), "yyyy/MM/dd HH:mm"));
            siteReserve.setText(result.getMeetingRoomName());
        }
    }
}
