/*
 * Shows one overtime approval, fetched by id, and lets the viewer act on it. initData reads the
 * intent extras, wires the bottom action view and asks CommonDetailPresenter for the detail. The
 * presenter answers through requestDetailSuccess, which caches the DetailAllVO and fills the
 * header, time range, hours, holiday flag, reason and per-day list. It also decides which controls
 * are visible. Commenting, following, deleting a comment and approving or rejecting each end by
 * requesting the detail again, so the screen is redrawn from a fresh copy instead of being patched
 * locally, while urging and resending open other screens using the cached detail.
 */
package com.brarerix.oa.approval.detail_activity;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brarerix.base.WarnDialog;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.approval.ApprovalDetailBottomView;
import com.brarerix.oa.approval.ApprovalDialog;
import com.brarerix.oa.approval.common_detail.CommonDetailContract;
import com.brarerix.oa.approval.common_detail.CommonDetailPresenter;
import com.brarerix.oa.approval.over_time.DaysData;
import com.brarerix.oa.approval.over_time.OverTimeActivity;
import com.brarerix.oa.approval.urge.AddApprovalUrgeActivity;
import com.brarerix.oa.approval.urge.bean.ExtUrgeParam;
import com.brarerix.oa.model.request.approval.UpdateApproveStatusDTO;
import com.brarerix.oa.model.result.approval.DetailAllVO;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 加班审批详情页
 */

public class OverTimeDetailActivity extends BaseMVPActivity<CommonDetailContract.View, CommonDetailPresenter> implements CommonDetailContract.View, View.OnClickListener {

    /**
     * Last detail delivered by the presenter; it stays null until a load succeeds or when the
     * presenter delivers null, and the urge and resend handlers do nothing while it is null.
     */
    private DetailAllVO mDetailAllVO;

    private SimpleDraweeView mImgHead;
    private TextView mTvName;
    private TextView mTvStatus;
    private TextView mTvStartName;
    private TextView mTvEndName;
    private TextView mTvTimeLength;
    private TextView mTvIsLegal;
    private TextView mTvReason;
    private ApprovalDetailBottomView mBottomView;
    private ConstraintLayout mClButton;
    private NoDoubleClickTextView mTvReject;
    private NoDoubleClickTextView mTvAgree;
    /**
     * Creator id taken from the loaded detail and passed to the user-info screen when the avatar
     * is tapped; it is still null if the avatar is tapped before loading.
     */
    private String createBy;
    /**
     * Comes from the from_approve_list extra; when true, each successful load, including reloads,
     * pushes the new status label back to the list.
     */
    private boolean isFromList;

    /**
     * Approval type sent with every detail, repeal, bottom-view and status-update call made from
     * this screen.
     */
    private String APPROVAL_TYPE_ID = "1565750481460278";
    /**
     * Approval id from the approve_id extra; onClick parses it with Long.valueOf, so a non-numeric
     * value throws NumberFormatException there.
     */
    private String approvalChildrenId;
    /**
     * Passed to requestDetail on the first load and on the comment, follow and delete-comment
     * reloads; the reload after approving or rejecting passes false instead.
     */
    private boolean isRecipient;

    private OverTimeDaysAdapter mDaysAdapter;
    private RecyclerView mRvDays;
    /**
     * Backing list for the per-day adapter; each load clears and refills it in place rather than
     * replacing it.
     */
    private List<DaysData> mDaysData = new ArrayList<>();
    private TextView mTvDaysTitle;
    private TextView mTvDaysTotalTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_approval_activity_over_time_detail;
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected void initView() {
        mImgHead = (SimpleDraweeView) findViewById(R.id.draweeView);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvStatus = (TextView) findViewById(R.id.tv_status);
        mTvStartName = (TextView) findViewById(R.id.tv_start_name);
        mTvEndName = (TextView) findViewById(R.id.tv_end_name);
        mTvTimeLength = (TextView) findViewById(R.id.tv_time_length);
        mTvIsLegal = (TextView) findViewById(R.id.tv_is_legal);
        mTvReason = (TextView) findViewById(R.id.tv_reason);
        mBottomView = (ApprovalDetailBottomView) findViewById(R.id.bottom_view);
        mClButton = (ConstraintLayout) findViewById(R.id.cl_button);
        mTvReject = (NoDoubleClickTextView) findViewById(R.id.tv_reject);
        mTvAgree = (NoDoubleClickTextView) findViewById(R.id.tv_agree);
        mTvDaysTitle = (TextView) findViewById(R.id.tv_days_title);

        // Total-duration label; its text becomes "总时长:" only when per-day entries exist, otherwise
        // the layout's own text stays.
        mTvDaysTotalTitle = (TextView) findViewById(R.id.tv3);
        mRvDays = (RecyclerView) findViewById(R.id.recycler_view_days);
    }

    @Override
    protected void initData() {
        isFromList = getIntent().getBooleanExtra("from_approve_list", false);
        isRecipient = getIntent().getBooleanExtra("is_recipient", false);
        approvalChildrenId = getIntent().getStringExtra("approve_id");
        // Must run before the first requestDetail so that mRvDays has an adapter and mDaysData is
        // the list requestDetailSuccess fills; it also relies on initView having already bound
        // mRvDays.
        initDaysAdapter();
        mBottomView
                .setParams(APPROVAL_TYPE_ID, approvalChildrenId)
                .setCommentListener(new ApprovalDialog.OnCommentListener() {
                    @Override
                    public void onComment() {
                        // After a comment is posted the whole detail is reloaded so the new
                        // comment and any changed flow appear.
                        mPresenter.requestDetail(isRecipient, APPROVAL_TYPE_ID, approvalChildrenId);
                    }
                })
                .setRepealListener(new WarnDialog.OnSureClickListener() {
                    @Override
                    public void onRightClick() {
                        mPresenter.repealApprove(APPROVAL_TYPE_ID, approvalChildrenId);
                    }
                })
                .setCareListener(() -> mPresenter.requestDetail(isRecipient, APPROVAL_TYPE_ID, approvalChildrenId))
                .setDeleteCommentListener(comment -> OAUtils.deleteApproveComment(getNetTag(), this, comment, (request, response) -> mPresenter.requestDetail(isRecipient, APPROVAL_TYPE_ID, approvalChildrenId)))
                .setUrgeListener(flows -> {
                    // Urging needs the approval, type and team ids from the loaded detail, so a
                    // tap before the first load does nothing.
                    if (mDetailAllVO == null) {
                        return;
                    }
                    ExtUrgeParam param = new ExtUrgeParam();
                    param.setApproveId(mDetailAllVO.getApproveId());
                    param.setApproveType(mDetailAllVO.getApproveType());
                    param.setCompanyId(mDetailAllVO.getTeamId());
                    param.setFlowVos(flows);
                    Intent intent = new Intent(OverTimeDetailActivity.this, AddApprovalUrgeActivity.class);
                    intent.putExtra("ext_approval_urge_param", param);
                    startActivity(intent);
                })
                .setResendListener(new ApprovalDetailBottomView.OnResendClickListener() {
                    @Override
                    public void onBottomResendClick() {
                        if (mDetailAllVO == null){
                            return;
                        }
                        Intent intent = new Intent(OverTimeDetailActivity.this, OverTimeActivity.class);
                        // Opens the overtime form in edit mode (type 1), prefilled from the whole
                        // cached detail.
                        intent.putExtra("ext_edit_approval_type", 1);
                        intent.putExtra("ext_resend_param", mDetailAllVO);
                        startActivity(intent);
                    }
                });
        mPresenter.requestDetail(isRecipient, APPROVAL_TYPE_ID, approvalChildrenId);
    }

    private void initDaysAdapter() {
        // This fresh list is handed to setNewData; requestDetailSuccess later mutates the same
        // instance and then calls notifyDataSetChanged.
        mDaysData = new ArrayList<>();
        BaseUtils.initRecyclerView(this, mRvDays);
        mDaysAdapter = new OverTimeDaysAdapter();
        mRvDays.setAdapter(mDaysAdapter);
        mDaysAdapter.setNewData(mDaysData);
    }

    @Override
    protected void initListener() {
        mTvReject.setOnClickListener(OverTimeDetailActivity.this);
        mTvAgree.setOnClickListener(OverTimeDetailActivity.this);
        mImgHead.setOnClickListener(view -> BaseUtils.jump2SingleChatUserInfoActivity(this, createBy));
    }

    @Override
    public void requestDetailSuccess(DetailAllVO allVO) {
        // Assigned before the null check, so a null result also clears the cached detail and turns
        // urge and resend into no-ops.
        mDetailAllVO = allVO;
        if (mDetailAllVO == null) return;
        createBy = allVO.getCreateBy();
        FrescoUtil.loadImage(mImgHead, allVO.getCreateHeadUrl());
        getTopbarView().title(mDetailAllVO.getApproveName());
        mTvName.setText(allVO.getCreateName());

        // Server times arrive as yyyy-MM-dd HH:mm:ss and are shown as yyyy/MM/dd HH:mm; if either
        // conversion throws, both fields are blanked together.
        try {
            mTvStartName.setText(DateSelectUtils.format2format(allVO.getBeginTime(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm"));
            mTvEndName.setText(DateSelectUtils.format2format(allVO.getEndTime(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm"));
        } catch (Exception e) {
            mTvStartName.setText("");
            mTvEndName.setText("");
        }

        // Hours are appended as delivered; for example, 2.5 is shown as "2.5小时".
        mTvTimeLength.setText(allVO.getExtraworkHours() + "小时");
        // Only the value 1 shows "是"; any other value shows "否".
        mTvIsLegal.setText(allVO.getIsStatutoryHoliday() == 1 ? "是" : "否");
        mTvReason.setText(allVO.getExtraworkReason());

        mDaysData.clear();
        // With entries, the days title and list are shown; with an empty or null list, both are
        // hidden. The adapter is notified either way, so rows from a previous load disappear.
        if (CollectionUtils.isNotEmpty(allVO.getExtraworkInfos())) {
            mTvDaysTotalTitle.setText("总时长:");
            mTvDaysTitle.setVisibility(View.VISIBLE);
            mRvDays.setVisibility(View.VISIBLE);
            mDaysData.addAll(allVO.getExtraworkInfos());
        } else {
            mTvDaysTitle.setVisibility(View.GONE);
            mRvDays.setVisibility(View.GONE);
        }
        mDaysAdapter.notifyDataSetChanged();

        // The helper both configures the bottom view for this detail and returns the status label
        // shown in the header.
        String s = OAUtils.setApprovalDetailBottomViewData(allVO, mBottomView);
        mTvStatus.setText(s);
        // Colours are chosen by exact label text: "审批通过" and "审批拒绝" get their own colours, and any
        // other label falls back to colorAccent.
        switch (s) {
            case "审批通过":
                mTvStatus.setTextColor(getResources().getColor(R.color.color19C2BA));
                break;
            case "审批拒绝":
                mTvStatus.setTextColor(getResources().getColor(R.color.colorFF5E46));
                break;
            default:
                mTvStatus.setTextColor(getResources().getColor(R.color.colorAccent));
                break;
        }

        // The approve/reject bar is shown only when the detail's button codes include 7003; a null
        // list hides it.
        if (null == allVO.getButtons() || !allVO.getButtons().contains(7003)) {
            mClButton.setVisibility(View.GONE);
        } else {
            mClButton.setVisibility(View.VISIBLE);
        }

        if (isFromList) {
            OAUtils.notifyRefreshApproveList(s);
        }
    }

    @Override
    public void onClick(View v) {
        UpdateApproveStatusDTO dto = new UpdateApproveStatusDTO();
        dto.setApproveType(APPROVAL_TYPE_ID);
        dto.setApproveId(Long.valueOf(approvalChildrenId));
        dto.setUpdateBy(SharedUtils.getUserId());
        // 4 = reject, 3 = pass
        if (v.getId() == mTvReject.getId()) {
            dto.setApproveStatus(4);
        } else if (v.getId() == mTvAgree.getId()) {
            dto.setApproveStatus(3);
        }
        ApprovalDialog dialog = new ApprovalDialog(this);
        // The dialog carries out the status update, and its callback reloads the detail with
        // isRecipient forced to false.
        dialog.updateApproveStatus(dto, () -> mPresenter.requestDetail(false, APPROVAL_TYPE_ID, approvalChildrenId));
        dialog.show();
    }
}
