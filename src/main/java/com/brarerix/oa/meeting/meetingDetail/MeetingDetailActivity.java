/*
 * Shows one meeting's details and lets the current user send an attend or decline receipt.
 * getBundle reads the meeting id and status, initView attaches three RecyclerViews to lists owned
 * by the activity, and initData requests details only when an id is present.
 * getMeetingSummaryListSuccess refills those lists in place, fills the text fields and decides
 * whether the receipt bar is shown. A tap on accept or refuse sends an AddReceiptMessageReq
 * through the presenter, and acceptMeeting then hides the bar and sets RESULT_OK.
 */
package com.brarerix.oa.meeting.meetingDetail;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.meeting.adapter.MeetingModifyAdapter;
import com.brarerix.oa.meeting.adapter.ParticipantsAdapter;
import com.brarerix.oa.meeting.model.request.AddReceiptMessageReq;
import com.brarerix.oa.meeting.model.result.MeetingDetailsBean;
import com.brarerix.oa.model.MeetingSummary;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 会议详情（会议管理）：会议信息、参会人、变更记录和会议纪要；待开始且未回执时可回执参加或不参加。
 * 额外参数为 Bundle "meeting_detail_activity"，含 meeting_id 和 meeting_status。
 * 回执成功后返回 RESULT_OK，列表据此刷新。
 */
public class MeetingDetailActivity extends BaseMVPActivity<MeetingDetailContract.View, MeetingDetailPresenter>
        implements MeetingDetailContract.View, View.OnClickListener {

    /**
     * This is the key of the Bundle extra read in getBundle. Callers put meeting_id and
     * meeting_status inside that bundle, not as top-level extras.
     */
    public static final String ACTIVITY = "meeting_detail_activity";

    private TextView mTvName;
    private TextView mTvStatus;
    private TextView mTvTime;
    private TextView mTvPlace;
    private TextView mTvConvenor;
    private TextView mTvContent;
    private TextView mTvRemark;
    private LinearLayout mLlReceipt;
    private TextView mTvAccept;
    private TextView mTvRefuse;

    private ParticipantsAdapter mParticipantsAdapter;
    private MeetingModifyAdapter mModifyAdapter;
    private MeetingSummaryListAdapter mSummaryAdapter;
    /**
     * The three lists are final and are handed to their adapters once in initView. Each refresh
     * clears and refills them in place, so every adapter keeps pointing at the same list.
     */
    private final List<MeetingDetailsBean.MettingUserParticipantsBean> mParticipants = new ArrayList<>();
    private final List<MeetingDetailsBean.MettingChangesBean> mChanges = new ArrayList<>();
    private final List<MeetingSummary> mSummaries = new ArrayList<>();

    /**
     * mMeetingId comes only from the intent. mMeetingStatus starts from the intent and is replaced
     * by any non-empty status the server returns.
     */
    private String mMeetingId;
    private String mMeetingStatus;
    private String mMeetingName;

    @Override
    public void getBundle() {
        super.getBundle();
        // A missing bundle leaves both id and status null, so initData shows an empty status and
        // sends no request.
        Bundle bundle = getIntent().getBundleExtra(ACTIVITY);
        if (bundle != null) {
            mMeetingId = bundle.getString("meeting_id");
            mMeetingStatus = bundle.getString("meeting_status");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.oa_meeting_activity_detail;
    }

    @Override
    protected String setTopBarTitle() {
        return "会议详情";
    }

    @Override
    protected void initView() {
        mTvName = findViewById(R.id.tv_meeting_name);
        mTvStatus = findViewById(R.id.tv_meeting_status);
        mTvTime = findViewById(R.id.tv_meeting_time);
        mTvPlace = findViewById(R.id.tv_meeting_place);
        mTvConvenor = findViewById(R.id.tv_meeting_convenor);
        mTvContent = findViewById(R.id.tv_meeting_content);
        mTvRemark = findViewById(R.id.tv_meeting_remark);
        mLlReceipt = findViewById(R.id.ll_meeting_receipt);
        mTvAccept = findViewById(R.id.tv_meeting_accept);
        mTvRefuse = findViewById(R.id.tv_meeting_refuse);

        RecyclerView rvParticipants = findViewById(R.id.rv_meeting_participants);
        // Participants are laid out five per row, and the click listener treats the fifth cell as
        // a count cell rather than a person.
        rvParticipants.setLayoutManager(new GridLayoutManager(this, 5));
        rvParticipants.setNestedScrollingEnabled(false);
        mParticipantsAdapter = new ParticipantsAdapter(mParticipants);
        rvParticipants.setAdapter(mParticipantsAdapter);

        RecyclerView rvChanges = findViewById(R.id.rv_meeting_changes);
        rvChanges.setLayoutManager(new LinearLayoutManager(this));
        rvChanges.setNestedScrollingEnabled(false);
        mModifyAdapter = new MeetingModifyAdapter(mChanges);
        rvChanges.setAdapter(mModifyAdapter);

        RecyclerView rvSummary = findViewById(R.id.rv_meeting_summary);
        rvSummary.setLayoutManager(new LinearLayoutManager(this));
        rvSummary.setNestedScrollingEnabled(false);
        mSummaryAdapter = new MeetingSummaryListAdapter(R.layout.oa_meeting_item_summary_list, mSummaries);
        rvSummary.setAdapter(mSummaryAdapter);
    }

    @Override
    protected void initData() {
        // The intent status is shown at once. The receipt bar stays hidden until the server's
        // status and respond value have been checked.
        mTvStatus.setText(TextUtils.isEmpty(mMeetingStatus) ? "" : mMeetingStatus);
        mLlReceipt.setVisibility(View.GONE);
        // Without an id no request is made, so the page shows only the intent status.
        if (!TextUtils.isEmpty(mMeetingId)) {
            mPresenter.getMeetingSummaryList(mMeetingId);
        }
    }

    @Override
    protected void initListener() {
        mTvAccept.setOnClickListener(this);
        mTvRefuse.setOnClickListener(this);
        mParticipantsAdapter.setOnItemClickListener((adapter, view, position) -> {
            // 第 5 个是“更多”，只显示人数
            if (position < 4 && position < mParticipants.size()) {
                // Position 2 opens the third participant's profile, while position 4 or higher
                // opens nothing. The size check keeps get within the list when there are fewer
                // than four participants.
                BaseUtils.jump2SingleChatUserInfoActivity(this, mParticipants.get(position).getUserId());
            }
        });
        mSummaryAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.item_meeting_summary_userLogo) {
                // String.valueOf turns the creator id into the String that the profile helper
                // takes.
                BaseUtils.jump2SingleChatUserInfoActivity(this, String.valueOf(mSummaries.get(position).getCreateBy()));
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_meeting_accept) {
            // Respond code 1 means attend and 2 means decline, the same codes documented on the
            // contract and on the request.
            sendReceipt(1);
        } else if (v.getId() == R.id.tv_meeting_refuse) {
            sendReceipt(2);
        }
    }

    /**
     * Builds the receipt from the intent's meeting id and the stored user id. Nothing on screen
     * changes until the presenter calls acceptMeeting.
     */
    private void sendReceipt(int respond) {
        AddReceiptMessageReq req = new AddReceiptMessageReq();
        req.setMettingDataId(mMeetingId);
        req.setUserId(SharedUtils.getUserId());
        req.setRespond(respond);
        mPresenter.addReceiptMessage(req);
    }

    @Override
    public void getMeetingSummaryListSuccess(MeetingDetailsBean data) {
        // A null response leaves every field and list unchanged.
        if (data == null) {
            return;
        }
        MeetingDetailsBean.MettingDataBean meeting = data.getMettingData();
        // A null meeting block skips only the text fields. The lists are still refilled and the
        // receipt decision still runs.
        if (meeting != null) {
            mMeetingName = meeting.getMettingName();
            mTvName.setText(nullToEmpty(meeting.getMettingName()));
            // An empty server status keeps the intent status, both on screen and for the receipt
            // check below.
            if (!TextUtils.isEmpty(meeting.getStatus())) {
                mMeetingStatus = meeting.getStatus();
                mTvStatus.setText(mMeetingStatus);
            }
            // Missing times become empty strings, so with neither time set the field reads " - ".
            mTvTime.setText(nullToEmpty(meeting.getStrStartTime()) + " - " + nullToEmpty(meeting.getStrEndTime()));
            mTvPlace.setText(nullToEmpty(meeting.getMettingPlace()));
            mTvConvenor.setText(nullToEmpty(meeting.getConvenorName()));
            mTvContent.setText(nullToEmpty(meeting.getMettingSummary()));
            mTvRemark.setText(nullToEmpty(meeting.getRemarks()));
        }
        // Each list is cleared before it is refilled, so an empty or null server list empties its
        // section instead of keeping the old rows.
        mParticipants.clear();
        if (CollectionUtils.isNotEmpty(data.getQueryMettingUserParticipantVOS())) {
            mParticipants.addAll(data.getQueryMettingUserParticipantVOS());
        }
        mParticipantsAdapter.notifyDataSetChanged();
        mChanges.clear();
        if (CollectionUtils.isNotEmpty(data.getMettingChanges())) {
            mChanges.addAll(data.getMettingChanges());
        }
        mModifyAdapter.notifyDataSetChanged();
        mSummaries.clear();
        if (CollectionUtils.isNotEmpty(data.getMettingMinutes())) {
            mSummaries.addAll(data.getMettingMinutes());
        }
        mSummaryAdapter.notifyDataSetChanged();
        // 只有待开始且还没回执的会议可以回执
        boolean canReceipt = "待开始".equals(mMeetingStatus) && data.getRespond() == 0;
        // Status 待开始 with respond 0 shows the bar. Status 进行中 with respond 0, or 待开始 with respond
        // 1, hides it.
        mLlReceipt.setVisibility(canReceipt ? View.VISIBLE : View.GONE);
    }

    @Override
    public void acceptMeeting(int respond) {
        // Any respond value other than 1 shows the decline message.
        ToastUtils.show(respond == 1 ? "已确认参加" : "已回复不参加");
        mLlReceipt.setVisibility(View.GONE);
        // RESULT_OK tells the opening screen that a receipt was sent. The activity itself stays
        // open.
        setResult(RESULT_OK);
    }

    /**
     * Needed most for the time line, where string concatenation would otherwise turn a null into
     * the text "null".
     */
    private static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }
}
