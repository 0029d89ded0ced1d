/*
 * Edits an existing video or voice meeting. The form is filled from a MeetingDetails passed in the
 * launching intent, and the user can change the name, the times, the participants and an optional
 * speaking order, which the presenter then sends. Participants live in joinMemberResultList, where
 * a blank OrganizationMember is appended after the real members to act as the add cell. sortList
 * holds the ordered speakers and is pruned whenever members are removed or reselected, so it stays
 * consistent with the member list. The order itself is edited in ParticipantSortActivity and comes
 * back through onActivityResult. On save, sortList is turned into tempSortParams with role codes,
 * and saveMeetingSuccess broadcasts the new details over EventBus before closing.
 */
package com.brarerix.oa.meeting.compilemediameeting;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.meeting.avmeetingutils.MediaTypes;
import com.brarerix.oa.meeting.meetingCommonality.MeetingUtils;
import com.brarerix.oa.meeting.meetingCommonality.SelectMemberAdapter;
import com.brarerix.oa.meeting.meetingdetails.MeetingDetailsActivity;
import com.brarerix.oa.meeting.participantsort.ParticipantSortActivity;
import com.brarerix.oa.model.request.meetingRequest.ParticipantSort;
import com.brarerix.oa.model.result.meeting.MeetingDetails;
import com.brarerix.oa.model.result.meeting.ParticipantResult;
import com.brarerix.organization.JumpToOrganizationManage;
import com.brarerix.organization.model.OrganizationMember;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * describe:编辑视频语音会议
 */
public class CompileMediaMeetingActivity extends BaseMVPActivity<CompileMediaMeetingContract.View, CompileMediaMeetingPresenter> implements CompileMediaMeetingContract.View, View.OnClickListener {
    private EditText mMeetingName;
    private TextView mStartTime, mEndTime;
    private RecyclerView mRecycler;
    private NoDoubleClickButton mSaveMeeting;

    /**
     * Meeting being edited, read from the "bean" extra; its id, type and current values seed the
     * form and the save request.
     */
    private MeetingDetails meetingDetails;
    /**
     * Taken from the "status" extra; when false, a successful save also opens
     * MeetingDetailsActivity with the result.
     */
    private boolean isDetails;
    /**
     * Members shown in the recycler, with a trailing empty OrganizationMember that serves as the
     * add cell, so the real members are every entry except the last.
     */
    private List<OrganizationMember> joinMemberResultList = new ArrayList<>();
    private SelectMemberAdapter selectMemberAdapter;

    /**
     * Compared against MediaTypes.VIDEO_MEETING to pick video texts; any other value is treated as
     * voice.
     */
    private int mediaType;

    //详情 排序试图
    private TextView sortTitle;
    private TextView sortPerson;
    private Switch sortSwitch;
    private View sortLine;

    /**
     * Equals 1 when the loaded meeting had speaking order on, and is used only to set the switch's
     * starting state.
     */
    private int isOpenSort;
    /**
     * Ordered speaking list shown in sortPerson and edited by ParticipantSortActivity; entries
     * flagged as speaker become role 53122 on save.
     */
    private ArrayList<ParticipantResult> sortList = new ArrayList<>();
    /**
     * Sort entries handed to the presenter; this starts as the loaded meeting's memberSort and is
     * rebuilt from sortList by setParticipantSort before each save with sorting on.
     */
    private ArrayList<ParticipantSort> tempSortParams = new ArrayList<>();
    /**
     * Candidates handed to the sort screen, rebuilt each time it opens; excludes the current user
     * and the blank add cell.
     */
    private ArrayList<ParticipantResult> allParticipantList = new ArrayList<>();

    private int requestCode = 0x0004;

    /**
     * Reads the launching intent; the "bean" extra must hold a MeetingDetails, because mediaType
     * is read from it at once and later methods use it without checks.
     */
    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            isDetails = intent.getBooleanExtra("status", false);
            meetingDetails = (MeetingDetails) intent.getSerializableExtra("bean");
            mediaType = meetingDetails.getMeetingType();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_compile_media_meeting;
    }

    @Override
    protected String setTopBarTitle() {
        if (MediaTypes.VIDEO_MEETING.intValue() == mediaType) {
            return "编辑视频会议";
        } else {
            return "编辑语音会议";
        }
    }

    /**
     * Converts the meeting's viewParticipateUsers into OrganizationMember entries (name, id, head
     * url, keyIndex) so that the same adapter type serves both loaded and newly picked members.
     */
    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        mMeetingName = findViewById(R.id.oa_activity_compile_media_meeting_name);
        mStartTime = findViewById(R.id.oa_activity_compile_media_meeting_startTime);
        mEndTime = findViewById(R.id.oa_activity_compile_media_meeting_endTime);
        mRecycler = findViewById(R.id.oa_activity_compile_media_meeting_joinMemberRecycler);
        mSaveMeeting = findViewById(R.id.oa_activity_compile_media_meeting_startMeeting);

        sortTitle = findViewById(R.id.oa_activity_compile_media_meeting_sortTitle);
        sortPerson = findViewById(R.id.oa_activity_compile_media_meeting_sortPerson);
        sortSwitch = findViewById(R.id.oa_activity_compile_media_meeting_sortSwitch);
        sortLine = findViewById(R.id.oa_activity_compile_media_meeting_sortTitleLine);

        MeetingUtils.initJoinMeetingMemberRecycler(this, mRecycler);

        List<MeetingDetails.ConvenerPersonInfo> viewParticipateUsers = meetingDetails.getViewParticipateUsers();
        if (CollectionUtils.isNotEmpty(viewParticipateUsers)) {
            for (MeetingDetails.ConvenerPersonInfo convenerPersonInfo : viewParticipateUsers) {
                OrganizationMember member = new OrganizationMember();
                member.setUserName(convenerPersonInfo.getUserName());
                member.setUserId(convenerPersonInfo.getUserId());
                member.setUserHeadUrl(convenerPersonInfo.getUserHeadUrl());
                member.setKeyIndex(convenerPersonInfo.getKeyIndex());
                joinMemberResultList.add(member);
            }
        }
        // The trailing blank member is the add cell: the click handlers treat the last position as
        // "add", and a data size of 1 means no real participants remain.
        joinMemberResultList.add(new OrganizationMember());
        selectMemberAdapter = new SelectMemberAdapter(R.layout.oa_item_meeting_select_member, joinMemberResultList);
        mRecycler.setAdapter(selectMemberAdapter);
    }

    @Override
    protected void initData() {
        mMeetingName.setText(meetingDetails.getMeetingName());
        // Places the cursor after the existing name so typing appends to it.
        mMeetingName.setSelection(meetingDetails.getMeetingName().length());
        mStartTime.setText(meetingDetails.getStartTime());
        mEndTime.setText(meetingDetails.getEndTime());

        if (MediaTypes.VIDEO_MEETING.intValue() == mediaType) {
            sortTitle.setText(getString(R.string.launch_meeting_sort_title, "视频"));
        } else {
            sortTitle.setText(getString(R.string.launch_meeting_sort_title, "音频"));
        }

        // When sorting was on, sortList is rebuilt from the saved memberSort so that the label and
        // the sort screen start from the stored order.
        isOpenSort = meetingDetails.getIsOpenSort();
        sortSwitch.setChecked(isOpenSort == 1);
        if (sortSwitch.isChecked()) {
            sortPerson.setVisibility(View.VISIBLE);
            tempSortParams = meetingDetails.getMemberSort();
            sortLine.setVisibility(View.VISIBLE);
            if (CollectionUtils.isNotEmpty(tempSortParams)) {
                // If any saved entry has role 53122, exactly those entries become speakers;
                // otherwise the current user's own entry is marked speaker. For example, roles
                // 53121, 53123, 53123 give no match, so only the entry whose userId equals
                // SharedUtils.getUserId() gets setSpeaker(true).
                boolean anyMatch = tempSortParams.stream().anyMatch(item -> item.getRoleCode() == 53122);
                for (ParticipantSort item : tempSortParams) {
                    ParticipantResult participantResult = new ParticipantResult();
                    // Organization and team ids come from the current user's shared settings, not
                    // from the saved entry, and Long.parseLong throws if those stored values are
                    // not numeric.
                    participantResult.setOrganizationId(Long.parseLong(SharedUtils.getDepartmentId()));
                    participantResult.setTeamId(Long.parseLong(SharedUtils.getCompanyId()));
                    participantResult.setUserHeadUrl(item.getUserHeadUrl());
                    participantResult.setUserId(item.getUserId());
                    participantResult.setUserName(item.getUserName());
                    participantResult.setKeyIndex(item.getKeyIndex());
                    participantResult.setSelectStatus(2);
                    if (anyMatch && item.getRoleCode() == 53122) {
                        participantResult.setSpeaker(true);
                    } else if (!anyMatch && TextUtils.equals(SharedUtils.getUserId(), String.valueOf(item.getUserId()))) {
                        participantResult.setSpeaker(true);
                    }
                    sortList.add(participantResult);
                }
            }
            setSortContent();
        } else {
            sortLine.setVisibility(View.GONE);
            sortPerson.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        mStartTime.setOnClickListener(this);
        mEndTime.setOnClickListener(this);
        sortSwitch.setOnClickListener(this);
        sortPerson.setOnClickListener(this);
        mSaveMeeting.setOnClickListener(this);
        selectMemberAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Opens the member picker when the tapped item is the trailing add cell or sits at
            // position 5.
            if (position == joinMemberResultList.size() - 1 || position == 5) {
                try {
                    ArrayList<String> list = new ArrayList<>();
                    // Collects the keyIndex of every member except the trailing blank cell and
                    // passes the list to the picker.
                    for (int i = 0; i < selectMemberAdapter.getData().size() - 1; i++) {
                        list.add(selectMemberAdapter.getData().get(i).getKeyIndex());
                    }
                    JumpToOrganizationManage.selectRelevanceTeamManyPerson(this, list, false, list1 -> {
                        // The picked list replaces all members and a new blank add cell is
                        // appended, which keeps the last-position rule true.
                        joinMemberResultList.clear();
                        joinMemberResultList.addAll(list1);
                        joinMemberResultList.add(new OrganizationMember());
                        selectMemberAdapter.setNewData(joinMemberResultList);
                        // Keeps in sortList only the current user and people who are still picked.
                        // For example, sortList [me, A, B] with a new pick of [A, C] leaves [me,
                        // A].
                        sortList.removeIf(item -> !TextUtils.equals(SharedUtils.getUserId(), String.valueOf(item.getUserId()))
                                && list1.stream().noneMatch(m -> TextUtils.equals(String.valueOf(m.getUserId()), String.valueOf(item.getUserId()))));
                        setSortContent();
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        selectMemberAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.oa_item_meeting_select_member_img_delete) {
                // Read before remove so that the removed member's id is still available for
                // pruning sortList.
                OrganizationMember itemOb = selectMemberAdapter.getData().get(position);
                selectMemberAdapter.remove(position);

                // The current user's entry is never pruned here, so the caller keeps a place in
                // the order.
                if (CollectionUtils.isNotEmpty(sortList)
                        && !TextUtils.equals(SharedUtils.getUserId(), String.valueOf(itemOb.getUserId()))
                ) {
                    refreshSortList(itemOb);
                }
                // A size of 1 means only the add cell is left, so sorting is switched off and its
                // list and label are cleared because nobody remains to order.
                if (selectMemberAdapter.getData().size() == 1) {
                    if (sortSwitch.isChecked()) sortSwitch.setChecked(false);
                    sortLine.setVisibility(View.GONE);
                    sortList.clear();
                    sortPerson.setText("");
                    sortPerson.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Drops every sort entry with the member's userId. If that removed the last speaker, the
     * current user's entry is flagged as speaker instead. The filter returns true for every item
     * and is used only for this side effect, with collect making the stream run.
     */
    private void refreshSortList(OrganizationMember itemOb) {
        sortList.removeIf(item -> item.getUserId().equals(itemOb.getUserId()));
        boolean anyMatch = sortList.stream().anyMatch(item -> item.isSpeaker());
        if (!anyMatch) {
            sortList.stream()
                    .filter(item -> {
                        if (TextUtils.equals(SharedUtils.getUserId(), String.valueOf(item.getUserId()))) {
                            item.setSpeaker(true);
                        }
                        return true;
                    })
                    .collect(Collectors.toList());
        }
        setSortContent();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == mStartTime.getId()) {
            closeKeyboard();
            // Both pickers use "yyyy/MM/dd HH:mm", the same pattern dateToStamp parses on save. A
            // positive getHours(end, picked) result is refused with a toast, and the field keeps
            // its old text.
            DateSelectUtils.selectDate(getContext(), true, "yyyy/MM/dd HH:mm", dateStr -> {
                if (!TextUtils.isEmpty(getEndTime())
                        && DateSelectUtils.getHours(getEndTime(), dateStr, "yyyy/MM/dd HH:mm") > 0) {
                    ToastUtils.show("开始时间不能大于结束时间");
                    return;
                }
                mStartTime.setText(dateStr);
            });
        } else if (id == mEndTime.getId()) {
            closeKeyboard();
            DateSelectUtils.selectDate(getContext(), true, "yyyy/MM/dd HH:mm", dateStr -> {
                if (!TextUtils.isEmpty(getStartTime())
                        && DateSelectUtils.getHours(getStartTime(), dateStr, "yyyy/MM/dd HH:mm") < 0) {
                    ToastUtils.show("结束时间不能小于开始时间");
                    return;
                }
                mEndTime.setText(dateStr);
            });
        } else if (id == sortSwitch.getId()) {
            // A size of 1 means only the blank cell is present, so the switch is forced back off
            // until participants are chosen.
            if (selectMemberAdapter.getData().size() == 1) {
                sortSwitch.setChecked(false);
                ToastUtils.show("请先选择参会人员");
                return;
            }
            if (sortSwitch.isChecked()) {
                sortLine.setVisibility(View.VISIBLE);
                sortPerson.setVisibility(View.VISIBLE);
            } else {
                sortLine.setVisibility(View.GONE);
                sortPerson.setVisibility(View.GONE);
            }
        } else if (id == sortPerson.getId()) {
            // 获取会议成员
            List<OrganizationMember> data = selectMemberAdapter.getData();
            //添加人员
            allParticipantList.clear();
            for (OrganizationMember datum : data) {
                Long userId = datum.getUserId();
                // Skips the blank add cell, whose userId is null, and the current user, who is not
                // offered as a sort candidate.
                if (userId != null && !userId.equals(Long.parseLong(SharedUtils.getUserId()))) {
                    ParticipantResult participantResult = new ParticipantResult();
                    participantResult.setOrganizationId(datum.getDepartmentIdMaster());
                    participantResult.setSelectStatus(0);
                    participantResult.setTeamId(datum.getTeamId());
                    participantResult.setUserHeadUrl(datum.getUserHeadUrl());
                    participantResult.setUserId(datum.getUserId());
                    participantResult.setUserName(datum.getUserName());
                    participantResult.setKeyIndex(datum.getKeyIndex());
                    allParticipantList.add(participantResult);
                }
            }
            Intent intent = new Intent();
            // A flag of true tells the sort screen that this is a video meeting.
            intent.putExtra("flag", mediaType == MediaTypes.VIDEO_MEETING.intValue() ? true : false);
            intent.putParcelableArrayListExtra("list", sortList);
            intent.putParcelableArrayListExtra("all_list", allParticipantList);
            // Request code 1 is the value onActivityResult checks to accept the returned order.
            startActivityForResult(intent, ParticipantSortActivity.class, 1);
        } else if (id == mSaveMeeting.getId()) {
            // 获取会议成员
            List<OrganizationMember> data = selectMemberAdapter.getData();
            ArrayList<String> list = new ArrayList<>();
            for (OrganizationMember datum : data) {
                // Leaves out the blank cell and the current user, so a meeting with only the
                // caller fails the empty check below.
                if (datum.getUserId() != null && !TextUtils.equals(String.valueOf(datum.getUserId()), SharedUtils.getUserId()))
                    list.add(datum.getKeyIndex());
            }
            // An empty name falls back to a default video or voice title formatted with the
            // current user's name.
            String meetingName = TextUtils.isEmpty(getMeetingName()) ? (MediaTypes.VIDEO_MEETING.intValue() == mediaType ? getString(R.string.oa_video_meeting, SharedUtils.getUserName()) : getString(R.string.oa_voice_meeting, SharedUtils.getUserName())) : getMeetingName();

            if (TextUtils.isEmpty(getStartTime())) {
                ToastUtils.show("请选择会议开始时间");
                return;
            }
            if (TextUtils.isEmpty(getEndTime())) {
                ToastUtils.show("请选择会议结束时间");
                return;
            }
            if (CollectionUtils.isEmpty(list)) {
                ToastUtils.show("请选择参会人员");
                return;
            }

            // Rebuilds tempSortParams from sortList. An empty sortList makes setParticipantSort
            // show a toast, and the save stops here.
            if (sortSwitch.isChecked()) {
                setParticipantSort();
                if (CollectionUtils.isEmpty(sortList)) {
                    return;
                }
            }

            // Times are sent as stamps parsed with the picker pattern. tempSortParams is passed
            // even when sorting is off, and in that case the presenter sends null instead.
            mPresenter.saveMeeting(meetingDetails.getMeetingId(), meetingName, BaseUtils.dateToStamp(getStartTime(), "yyyy/MM/dd HH:mm"),
                    BaseUtils.dateToStamp(getEndTime(), "yyyy/MM/dd HH:mm"), list, sortSwitch.isChecked(), tempSortParams);
        }
    }

    public String getStartTime() {
        return mStartTime.getText().toString();
    }

    public String getEndTime() {
        return mEndTime.getText().toString();
    }

    public String getMeetingName() {
        return mMeetingName.getText().toString();
    }

    @Override
    public void saveMeetingSuccess(MeetingDetails meetingDetails) {
        // Posts the saved details as COMPILE_MEETING so that EventBus subscribers receive the
        // edit, and opens the details screen only when isDetails is false, then closes.
        EventBusMode<MeetingDetails> eventBusMode = new EventBusMode<>(EventBusType.COMPILE_MEETING);
        eventBusMode.setMode(meetingDetails);
        EventBus.getDefault().post(eventBusMode);
        if (!isDetails) {
            Intent intent = new Intent();
            intent.putExtra("flag", true);
            intent.putExtra("bean", meetingDetails);
            startActivity(intent, MeetingDetailsActivity.class);
        }
        finish();
    }

    /**
     * 设置发言排序
     */
    private void setSortContent() {
        // Joins the names with "、"; for example, A, B, C becomes "A、B、C", and an empty list clears
        // the label.
        String s = "";
        for (int i = 0; i < sortList.size(); i++) {
            ParticipantResult bean = sortList.get(i);
            if (i == 0) {
                s += bean.getUserName();
            } else {
                s += "、" + bean.getUserName();
            }
        }
        sortPerson.setText(s);
    }

    private void setParticipantSort() {
        if (CollectionUtils.isEmpty(sortList)) {
            ToastUtils.show("请设置人员排序");
            return;
        }
        // Cleared first so that repeated saves do not pile up entries; after initData this may be
        // the very list returned by meetingDetails.getMemberSort().
        tempSortParams.clear();
        int size = sortList.size();
        for (int i = 0; i < size; i++) {
            ParticipantSort bean = new ParticipantSort();
            ParticipantResult item = sortList.get(i);
            // sortValue is the list index starting at 0, so the order in sortList is the order
            // that gets sent.
            bean.setSortValue(i);
            bean.setUserHeadUrl(item.getUserHeadUrl());
            Long userId = item.getUserId();
            bean.setUserId(userId);
            bean.setUserName(item.getUserName());
            bean.setKeyIndex(item.getKeyIndex());

            // 53121 host, 53122 speaker, 53123 other participants
            if (TextUtils.equals(SharedUtils.getUserId(), String.valueOf(userId))) {
                bean.setRoleCode(53121);
                bean.setKeyIndex(JumpToOrganizationManage.getOneSelfKeyIndex());
            } else if (item.isSpeaker()) {
                bean.setRoleCode(53122);
            } else {
                bean.setRoleCode(53123);
            }
            tempSortParams.add(bean);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                if (data != null) {
                    // The returned list replaces sortList, and the label is refreshed.
                    sortList = data.getParcelableArrayListExtra("list");
                    // A missing extra becomes an empty list, so later isEmpty, removeIf and size
                    // calls never see null.
                    if (sortList == null) {
                        sortList = new ArrayList<>();
                    }
                    setSortContent();
                }
            }
        }
    }
}
