/*
 * Lets the user set up a video or voice meeting with a name, a participant list, an optional
 * speaking order, and either an immediate start or a scheduled time. When data loads, the
 * presenter fetches a room id; the activity stores it and will not start a meeting without it.
 * Participants live in the adapter's list, which ends with an empty placeholder member acting as
 * the add button, so a size of 1 means nobody is chosen yet. The ordered participants in sortList
 * come back from the sort screen and are turned into ParticipantSort parameters just before a
 * meeting is started or booked.
 */
package com.brarerix.oa.meeting.launchvideomeeting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.meeting.meetingCommonality.MeetingUtils;
import com.brarerix.oa.meeting.meetingCommonality.SelectMemberAdapter;
import com.brarerix.oa.meeting.meetingdetails.MeetingDetailsActivity;
import com.brarerix.oa.meeting.participantsort.ParticipantSortActivity;
import com.brarerix.oa.meeting.video_meeting_sort.VideoMeetingSortActivity;
import com.brarerix.oa.meeting.videomeeting.VideoMeetingActivity;
import com.brarerix.oa.meeting.voice_meeting_sort.VoiceMeetingSortActivity;
import com.brarerix.oa.meeting.voicemeeting.VoiceMeetingActivity;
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
 * Handles its own clicks in onClick, dispatching on the clicked view's id.
 */
public class LaunchVideoMeetingActivity extends BaseMVPActivity<LaunchVideoMeetingContract.View, LaunchVideoMeetingPresenter> implements LaunchVideoMeetingContract.View, View.OnClickListener {
    private NoDoubleClickButton startMeeting;
    private TextView endTime;
    private TextView startTime, sortTitle, sortContent, joinMemberTitle;
    private Switch makeMeeting, generateRecordSwitch, sortSwitch;
    private EditText meetingName;
    private RecyclerView recyclerView;
    private SelectMemberAdapter selectMemberAdapter;
    /**
     * Shared with the adapter as its data list; the last entry is an empty OrganizationMember for
     * the add button, added in initView and re-added after every pick.
     */
    private List<OrganizationMember> joinMemberResultList = new ArrayList<>();
    private ConstraintLayout timeLayout, generateRecordLayout;
    /**
     * Chooses video or voice for the title, default name, sort label, the presenter's meeting type
     * and which meeting screen opens.
     */
    private boolean isVideo;
    /**
     * Set only by a non-empty result in getRoomIdSuccess; while it is empty, pressing start shows
     * a toast and closes the screen.
     */
    private String roomId;
    /**
     * 人员排序
     */
    private ArrayList<ParticipantResult> participantResultList = new ArrayList<>(), sortList = new ArrayList<>();
    private int requestCode = 3;
    //排序参数
    private ArrayList<ParticipantSort> participantSortParams;
    private View sortLine;

    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra gives true; with no intent at all the field keeps its default false.
            isVideo = intent.getBooleanExtra("flag", true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_launch_video_meeting;
    }

    @Override
    protected String setTopBarTitle() {
        return isVideo ? "发起视频会议" : "发起语音会议";
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        meetingName = findViewById(R.id.oa_activity_launch_video_meeting_name);
        joinMemberTitle = findViewById(R.id.oa_activity_launch_video_meeting_joinMemberTitle);
        recyclerView = findViewById(R.id.oa_activity_launch_video_meeting_joinMemberRecycler);
        startMeeting = findViewById(R.id.oa_activity_launch_video_meeting_startMeeting);
        timeLayout = findViewById(R.id.oa_activity_launch_video_meeting_timeLayout);
        generateRecordLayout = findViewById(R.id.oa_activity_launch_video_meeting_generateRecordLayout);
        startTime = findViewById(R.id.oa_activity_launch_video_meeting_startTime);
        endTime = findViewById(R.id.oa_activity_launch_video_meeting_endTime);
        makeMeeting = findViewById(R.id.oa_activity_launch_video_meeting_makeSetSwitch);
        generateRecordSwitch = findViewById(R.id.oa_activity_launch_video_meeting_generateRecordSwitch);
        sortTitle = findViewById(R.id.oa_activity_launch_video_meeting_sortTitle);
        sortContent = findViewById(R.id.oa_activity_launch_video_meeting_sortPerson);
        sortSwitch = findViewById(R.id.oa_activity_launch_video_meeting_sortSwitch);
        sortLine = findViewById(R.id.oa_activity_launch_video_meeting_sortTitleLine);

        if (isVideo) {
            meetingName.setText(getString(R.string.oa_video_meeting, SharedUtils.getUserName()));
            sortTitle.setText(getString(R.string.launch_meeting_sort_title, "视频"));
        } else {
            meetingName.setText(getString(R.string.oa_voice_meeting, SharedUtils.getUserName()));
            sortTitle.setText(getString(R.string.launch_meeting_sort_title, "音频"));
        }
        // Puts the cursor after the prefilled default name so typing appends to it.
        meetingName.setSelection(getMeetingName().length());
        MeetingUtils.initJoinMeetingMemberRecycler(this, recyclerView);
        //末尾的空成员作为+按钮占位
        joinMemberResultList.add(new OrganizationMember());
        selectMemberAdapter = new SelectMemberAdapter(R.layout.oa_item_meeting_select_member, joinMemberResultList);
        recyclerView.setAdapter(selectMemberAdapter);
    }

    @Override
    protected void initData() {
        // Asks the server for the room id; the answer arrives in getRoomIdSuccess.
        mPresenter.getRoomId();
    }

    @Override
    public void getRoomIdSuccess(String result) {
        if (!TextUtils.isEmpty(result)) {
            this.roomId = result;
        }
    }

    @Override
    protected void initListener() {
        makeMeeting.setOnClickListener(this);
        startTime.setOnClickListener(this);
        endTime.setOnClickListener(this);
        startMeeting.setOnClickListener(this);
        sortSwitch.setOnClickListener(this);
        sortContent.setOnClickListener(this);

        // Relies on selectMemberAdapter, which initView creates.
        selectMemberAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Opens the member picker for the last item, which is the add placeholder, or for
            // position 5; for example, with three members the list has four entries and tapping
            // position 3 opens it.
            if (position == joinMemberResultList.size() - 1 || position == 5) {
                try {
                    ArrayList<String> userKeyIndexs = new ArrayList<>();
                    // Stops before the last entry so the placeholder's key index is not sent as an
                    // already chosen member.
                    for (int i = 0; i < selectMemberAdapter.getData().size() - 1; i++) {
                        userKeyIndexs.add(String.valueOf(selectMemberAdapter.getData().get(i).getKeyIndex()));
                    }
                    JumpToOrganizationManage.selectRelevanceTeamManyPerson(this, userKeyIndexs, false, result -> {
                        // Rebuilds the list from the picker result and appends the placeholder
                        // again.
                        joinMemberResultList.clear();
                        joinMemberResultList.addAll(result);
                        joinMemberResultList.add(new OrganizationMember());
                        selectMemberAdapter.setNewData(joinMemberResultList);
                        // Drops sort entries for anyone no longer picked, but always keeps the
                        // current user's entry.
                        sortList.removeIf(item -> !TextUtils.equals(SharedUtils.getUserId(), String.valueOf(item.getUserId()))
                                && result.stream().noneMatch(m -> TextUtils.equals(String.valueOf(m.getUserId()), String.valueOf(item.getUserId()))));
                        setSortContent();
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        selectMemberAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.oa_item_meeting_select_member_img_delete) {
                // Reads the member before removal so its user id can still prune the sort order.
                OrganizationMember deleteMember = selectMemberAdapter.getData().get(position);
                selectMemberAdapter.remove(position);
                // The current user's own sort entry is never pruned here.
                if (CollectionUtils.isNotEmpty(sortList) && !TextUtils.equals(SharedUtils.getUserId(), String.valueOf(deleteMember.getUserId()))) {
                    refreshSortList(deleteMember);
                }
                // Only the placeholder is left, so sorting is switched off and its order, text and
                // divider are cleared.
                if (selectMemberAdapter.getData().size() == 1) {
                    if (sortSwitch.isChecked()) {
                        sortSwitch.setChecked(false);
                    }
                    sortLine.setVisibility(View.GONE);
                    sortList.clear();
                    sortContent.setText("");
                    sortContent.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * @param deleteMember 当移除某人时，重新整理参数
     */
    private void refreshSortList(OrganizationMember deleteMember) {
        // Removes the deleted member's entry by matching user id.
        sortList.removeIf(participantResult -> participantResult.getUserId().equals(deleteMember.getUserId()));
        // If no speaker remains, the stream visits every entry and marks the current user's entry
        // as speaker; the collected list is discarded, so this side effect is all that matters.
        if (!sortList.stream().anyMatch(participantResult -> participantResult.isSpeaker())) {
            sortList.stream().filter(participantResult -> {
                if (TextUtils.equals(SharedUtils.getUserId(), String.valueOf(participantResult.getUserId()))) {
                    participantResult.setSpeaker(true);
                }
                return true;
            }).collect(Collectors.toList());
        }
        setSortContent();
    }

    @Override
    public void onClick(View v) {
        int resId = v.getId();
        if (resId == makeMeeting.getId()) {
            if (makeMeeting.isChecked()) {
                timeLayout.setVisibility(View.VISIBLE);
                generateRecordLayout.setVisibility(View.GONE);
                startMeeting.setText(getString(R.string.oa_make_meeting));
                // Appends a red asterisk to the participants title; for example, a 12-character
                // title becomes 13 characters, with the colour span covering index 12 to 13 only.
                SpannableString spannableString = new SpannableString(getJoinMemberTitle() + "*");
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#EB4F6A")), spannableString.length() - 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                joinMemberTitle.setText(spannableString);
            } else {
                // Back to an immediate meeting: hides the times, clears the chosen times and the
                // record switch, and restores the plain title.
                timeLayout.setVisibility(View.GONE);
                generateRecordLayout.setVisibility(View.VISIBLE);
                startMeeting.setText(getString(R.string.oa_start_meeting));
                generateRecordSwitch.setChecked(false);
                startTime.setText("");
                endTime.setText("");
                joinMemberTitle.setText(getString(R.string.oa_meeting_participants_list));
            }
        } else if (resId == startTime.getId()) {
            // The callback receives the picked date in the yyyy/MM/dd HH:mm pattern; a rejected
            // pick leaves the previous start time shown.
            DateSelectUtils.selectDate(getContext(), true, "yyyy/MM/dd HH:mm", date -> {
                // Checked only when an end time exists; getHours gets the end first and the new
                // start second, and a positive result is refused.
                if (!TextUtils.isEmpty(getEndTime()) && DateSelectUtils.getHours(getEndTime(), date, "yyyy/MM/dd HH:mm") > 0) {
                    ToastUtils.show("开始时间不能大于结束时间");
                    return;
                }
                startTime.setText(date);
            });
        } else if (resId == endTime.getId()) {
            DateSelectUtils.selectDate(getContext(), true, "yyyy/MM/dd HH:mm", date -> {
                // Checked only when a start time exists; getHours gets the start first and the new
                // end second, and a negative result is refused.
                if (!TextUtils.isEmpty(getStartTime()) && DateSelectUtils.getHours(getStartTime(), date, "yyyy/MM/dd HH:mm") < 0) {
                    ToastUtils.show("结束时间不能小于开始时间");
                    return;
                }
                endTime.setText(date);
            });
        } else if (resId == sortSwitch.getId()) {
            // Size 1 means only the placeholder, so the switch is turned back off.
            if (selectMemberAdapter.getData().size() == 1) {
                sortSwitch.setChecked(false);
                ToastUtils.show("请先选择参会人员");
            } else {
                if (sortSwitch.isChecked()) {
                    sortLine.setVisibility(View.VISIBLE);
                    sortContent.setVisibility(View.VISIBLE);
                } else {
                    sortLine.setVisibility(View.GONE);
                    sortContent.setVisibility(View.GONE);
                }
            }
        } else if (resId == sortContent.getId()) {
            // Builds the sort-screen candidates from the chosen members, skipping the placeholder
            // (null user id) and the current user; every candidate starts with select status 0.
            List<OrganizationMember> dataList = selectMemberAdapter.getData();
            participantResultList.clear();
            for (OrganizationMember data : dataList) {
                Long userId = data.getUserId();
                if (userId != null && !userId.equals(Long.parseLong(SharedUtils.getUserId()))) {
                    ParticipantResult result = new ParticipantResult();
                    result.setOrganizationId(data.getDepartmentIdMaster());
                    result.setSelectStatus(0);
                    result.setTeamId(data.getTeamId());
                    result.setUserHeadUrl(data.getUserHeadUrl());
                    result.setKeyIndex(data.getKeyIndex());
                    result.setUserId(data.getUserId());
                    result.setUserName(data.getUserName());
                    participantResultList.add(result);
                }
            }

            // The current order goes as "list" and the candidates as "all_list"; request code 1 is
            // the one onActivityResult checks.
            Intent intent = new Intent();
            intent.putExtra("flag", isVideo);
            intent.putParcelableArrayListExtra("list", sortList);
            intent.putParcelableArrayListExtra("all_list", participantResultList);
            startActivityForResult(intent, ParticipantSortActivity.class, 1);
        } else if (resId == startMeeting.getId()) {
            if (TextUtils.isEmpty(roomId)) {
                ToastUtils.show("发起会议失败");
                finish();
                return;
            }
            List<OrganizationMember> dataList = selectMemberAdapter.getData();
            // Collects key indexes of all chosen members except the placeholder and the current
            // user.
            ArrayList<String> keyIndexs = new ArrayList<>();
            for (OrganizationMember data : dataList) {
                if (data.getUserId() != null && !TextUtils.equals(String.valueOf(data.getUserId()), SharedUtils.getUserId())) {
                    keyIndexs.add(data.getKeyIndex());
                }
            }
            //打开了人员排序但还未设置排序
            if (sortSwitch.isChecked() && CollectionUtils.isEmpty(sortList)) {
                ToastUtils.show("请设置人员排序");
                return;
            } else if (sortSwitch.isChecked()) {
                setParticipantSort();
            }
            // Falls back to the default video or voice name when the trimmed name is empty.
            String meetingName = TextUtils.isEmpty(getMeetingName()) ? isVideo ? getString(R.string.oa_video_meeting, SharedUtils.getUserName()) : getString(R.string.oa_voice_meeting, SharedUtils.getUserName()) : getMeetingName();
            // With recording on, at least one participant besides the placeholder is required.
            if (generateRecordSwitch.isChecked() && selectMemberAdapter.getData().size() == 1) {
                ToastUtils.show("请选择参会人");
            } else if (makeMeeting.isChecked()) {
                //预约会议
                if (TextUtils.isEmpty(getStartTime())) {
                    ToastUtils.show("请选择会议开始时间");
                } else if (TextUtils.isEmpty(getEndTime())) {
                    ToastUtils.show("请选择会议结束时间");
                } else if (CollectionUtils.isEmpty(keyIndexs)) {
                    ToastUtils.show("请选择参会人员");
                } else {
                    // Times become timestamps using the same pattern the picker wrote; the booked
                    // meeting comes back in makeMeetingSuccess.
                    mPresenter.makeMeeting(roomId, meetingName, isVideo, keyIndexs,
                            BaseUtils.dateToStamp(getStartTime(), "yyyy/MM/dd HH:mm"),
                            BaseUtils.dateToStamp(getEndTime(), "yyyy/MM/dd HH:mm"), sortSwitch.isChecked(), participantSortParams);
                }
            } else {
                //马上发起会议
                Intent intent = new Intent();
                // participantSortParams is assigned only in setParticipantSort.
                intent.putParcelableArrayListExtra("all_list", participantSortParams);
                intent.putStringArrayListExtra("list", keyIndexs);
                intent.putExtra("id", roomId);
                intent.putExtra("status", generateRecordSwitch.isChecked());
                intent.putExtra("name", meetingName);
                // Picks one of four meeting screens from the video flag and the sort switch; this
                // screen then closes.
                if (isVideo && sortSwitch.isChecked()) {
                    //是否参会排序的选择
                    startActivity(intent, VideoMeetingSortActivity.class);
                } else if (isVideo) {
                    startActivity(intent, VideoMeetingActivity.class);
                } else if (sortSwitch.isChecked()) {
                    startActivity(intent, VoiceMeetingSortActivity.class);
                } else {
                    startActivity(intent, VoiceMeetingActivity.class);
                }
                finish();
            }
        }
    }

    /**
     * 设置会议排序参数
     */
    private void setParticipantSort() {
        ParticipantSort participant;
        // Builds a fresh list on each call, so earlier parameters are replaced rather than
        // appended to.
        participantSortParams = new ArrayList<>();
        int size = sortList.size();
        for (int i = 0; i < size; i++) {
            participant = new ParticipantSort();
            ParticipantResult result = sortList.get(i);
            // The position in sortList becomes the sort value; for example, [self, A, B] gives 0,
            // 1, 2.
            participant.setSortValue(i);
            participant.setUserHeadUrl(result.getUserHeadUrl());
            Long userId = result.getUserId();
            participant.setUserId(userId);
            participant.setKeyIndex(result.getKeyIndex());
            participant.setUserName(result.getUserName());
            // The current user's entry gets role code 53121 and the key index from
            // getOneSelfKeyIndex, other speakers get 53122 and everyone else 53123; for example,
            // [self, A(speaker), B] maps to 53121, 53122, 53123.
            if (TextUtils.equals(SharedUtils.getUserId(), String.valueOf(userId))) {
                participant.setRoleCode(53121);
                //如果是自己，keyIndex改用自己的keyIndex
                participant.setKeyIndex(JumpToOrganizationManage.getOneSelfKeyIndex());
            } else if (result.isSpeaker()) {
                participant.setRoleCode(53122);
            } else {
                participant.setRoleCode(53123);
            }
            participantSortParams.add(participant);
        }
    }

    @Override
    public void makeMeetingSuccess(MeetingDetails details) {
        // A null body does nothing and leaves this screen open.
        if (details == null) return;
        /*
            跳转到会议详情
         */
        Intent intent = new Intent();
        intent.putExtra("flag", true);
        intent.putExtra("bean", details);
        intent.putExtra("status", true);
        // Opens the new meeting's details with "flag" and "status" set to true.
        startActivity(intent, MeetingDetailsActivity.class);
        //返回成功结果
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the sort screen's reply (request code 1) with RESULT_OK; a cancel keeps the
        // previous order.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            if (data == null) return;
            // The returned list replaces sortList, and the summary is rewritten.
            sortList = data.getParcelableArrayListExtra("list");
            // A missing list becomes empty so later size checks and loops still work.
            if (sortList == null) {
                sortList = new ArrayList<>();
            }
            setSortContent();
        }
    }

    public String getMeetingName() {
        // Trimmed, so a name made only of spaces counts as empty and gets the default name on
        // start.
        return meetingName.getText().toString().trim();
    }

    public String getStartTime() {
        return startTime.getText().toString();
    }

    public String getEndTime() {
        return endTime.getText().toString();
    }

    public String getJoinMemberTitle() {
        return joinMemberTitle.getText().toString();
    }

    private void setSortContent() {
        // Joins names in sort order with "、"; for example, A, B, C gives "A、B、C", and an empty
        // list clears the text.
        String result = "";
        for (int i = 0; i < sortList.size(); i++) {
            ParticipantResult participantResult = sortList.get(i);
            if (i == 0) {
                result = result + participantResult.getUserName();
            } else {
                result = result + "、" + participantResult.getUserName();
            }
        }
        sortContent.setText(result);
    }
}
