/*
 * Shows one travel approval. It reads the approval id and two entry flags from the launching
 * Intent, asks the shared detail presenter for the record, and redraws the whole screen in
 * requestDetailSuccess. That redraw covers the header, the list of trip legs, the coloured status,
 * the bottom action bar and the agree/reject row. Comment, follow, comment-delete and agree/reject
 * actions each finish by requesting the detail again, so that callback is where the screen is
 * refreshed. mDetailAllVO and createBy are filled only there, so urge, resend and avatar taps
 * depend on a load having completed.
 */
package com.brarerix.oa.approval.detail_activity;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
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
import com.brarerix.oa.approval.travel.TravelActivity;
import com.brarerix.oa.approval.urge.AddApprovalUrgeActivity;
import com.brarerix.oa.approval.urge.bean.ExtUrgeParam;
import com.brarerix.oa.model.request.approval.UpdateApproveStatusDTO;
import com.brarerix.oa.model.result.approval.DetailAllVO;
import com.brarerix.oa.model.result.approval.DetailTravelVO;
import com.facebook.drawee.view.SimpleDraweeView;

public class TravelDetailActivity extends BaseMVPActivity<CommonDetailContract.View, CommonDetailPresenter> implements CommonDetailContract.View, View.OnClickListener {
    private ApprovalDetailBottomView mBottomView;
    private ConstraintLayout mClButton;
    private SimpleDraweeView mImgHead;
    private TextView mTvName;
    private NoDoubleClickTextView mTvReject;
    private NoDoubleClickTextView mTvAgree;
    private RecyclerView mRvDetail;
    private TextView mTvReason;
    private TextView mTvEvectionDays;
    private TextView mTvStatus;

    private String approvalChildrenId;
    private String createBy;
    private DetailAllVO mDetailAllVO;

    /**
     * Fixed type id passed to the bottom view, to every presenter call and to the status update
     * DTO on this screen.
     */
    private String APPROVAL_TYPE_ID = "1565750481620095";
    /**
     * Read from the Intent; when true, each successful load also pushes the resulting status
     * string to the approval list.
     */
    private boolean isFromList;
    private boolean isRecipient; //是否为抄送人

    @Override
    protected int getLayoutId() {
        return R.layout.oa_approval_activity_travel_detail;
    }


    @Override
    protected void initView() {
        mImgHead = findViewById(R.id.draweeView);
        mTvName = findViewById(R.id.tv_name);
        mTvStatus = findViewById(R.id.tv_status);
        mRvDetail = findViewById(R.id.rv_detail);
        mTvEvectionDays = findViewById(R.id.tv_evection_days);
        mTvReason = findViewById(R.id.tv_reason);
        mBottomView = findViewById(R.id.bottom_view);
        mClButton = findViewById(R.id.cl_button);
        mTvReject = findViewById(R.id.tv_reject);
        mTvAgree = findViewById(R.id.tv_agree);
    }

    @Override
    protected void initData() {
        //判断是否是从审批列表跳转过来
        isFromList = getIntent().getBooleanExtra("from_approve_list",false);

        //是否为抄送人跳转过来
        isRecipient = getIntent().getBooleanExtra("is_recipient",false);

        //获取审批ID
        approvalChildrenId = getIntent().getStringExtra("approve_id");


        // The bottom view gets the type and id first. The comment, follow and comment-delete
        // callbacks reload the detail with the original isRecipient flag, while repeal goes
        // through the presenter's repealApprove instead.
        mBottomView.setParams(APPROVAL_TYPE_ID, approvalChildrenId)
                .setCommentListener(() -> {
                    mPresenter.requestDetail(isRecipient, APPROVAL_TYPE_ID, approvalChildrenId);
                }).setRepealListener(() -> {
            mPresenter.repealApprove(APPROVAL_TYPE_ID, approvalChildrenId);
        }).setCareListener(() -> {
            mPresenter.requestDetail(isRecipient, APPROVAL_TYPE_ID, approvalChildrenId);
        }).setDeleteCommentListener(s -> {
            OAUtils.deleteApproveComment(getNetTag(), TravelDetailActivity.this, s, (request, response) -> {
                mPresenter.requestDetail(isRecipient, APPROVAL_TYPE_ID, approvalChildrenId);
            });
        }).setUrgeListener(flowVos -> {
            // mDetailAllVO is null until the first load succeeds, and again after a load that
            // returns null, so the tap is ignored in those states.
            if(mDetailAllVO == null){
                return;
            }
            // The urge target is taken from the loaded record (its approve id, type and team id),
            // not from the id in the Intent.
            ExtUrgeParam extUrgeParam = new ExtUrgeParam();
            extUrgeParam.setApproveId(mDetailAllVO.getApproveId());
            extUrgeParam.setApproveType(mDetailAllVO.getApproveType());
            extUrgeParam.setCompanyId(mDetailAllVO.getTeamId());
            extUrgeParam.setFlowVos(flowVos);
            Intent intent = new Intent(TravelDetailActivity.this, AddApprovalUrgeActivity.class);
            intent.putExtra("ext_approval_urge_param",extUrgeParam);
            startActivity(intent);
        }).setResendListener(new ApprovalDetailBottomView.OnResendClickListener() {
            @Override
            public void onBottomResendClick() {
                if(mDetailAllVO == null){
                    return;
                }
                // Reopens the travel form with edit type 1, passing the whole loaded record so the
                // form can be prefilled for resending.
                Intent intent = new Intent(TravelDetailActivity.this, TravelActivity.class);
                intent.putExtra("ext_edit_approval_type",1);
                intent.putExtra("ext_resend_param",mDetailAllVO);
                startActivity(intent);
            }

        });


        // The first load; the screen stays empty until requestDetailSuccess is called.
        mPresenter.requestDetail(isRecipient, APPROVAL_TYPE_ID, approvalChildrenId);
    }

    @Override
    protected String setTopBarTitle() {
        // No fixed title; requestDetailSuccess sets it from the record's approve name.
        return null;
    }

    @Override
    protected void initListener() {
        mTvReject.setOnClickListener(this);
        mTvAgree.setOnClickListener(this);
        // createBy is null until a load succeeds, so an early tap passes null to the user-info
        // jump.
        mImgHead.setOnClickListener(v -> BaseUtils.jump2SingleChatUserInfoActivity(TravelDetailActivity.this, createBy));
    }


    @Override
    public void requestDetailSuccess(DetailAllVO detailAllVO) {
        // Assigned before the null check, so a null result also clears the previously loaded
        // record.
        this.mDetailAllVO = detailAllVO;
        if (detailAllVO == null) return;
        FrescoUtil.loadImage(mImgHead, detailAllVO.getCreateHeadUrl());
        createBy = detailAllVO.getCreateBy();
        getTopbarView().title(detailAllVO.getApproveName());
        mTvName.setText(detailAllVO.getCreateName());
        mTvReason.setText(detailAllVO.getEvectionReason());
        // Appends the "day" unit to the raw day count.
        mTvEvectionDays.setText(detailAllVO.getEvectionDays() + "天");

        // The list is shown only when there is at least one trip leg. A new adapter and layout
        // manager are installed on every load, so refreshes replace the old rows.
        if (detailAllVO.getApproveEvectionDetails() != null && detailAllVO.getApproveEvectionDetails().size() > 0) {
            mRvDetail.setVisibility(View.VISIBLE);
            DetailAdapter adapter = new DetailAdapter();
            mRvDetail.setLayoutManager(new LinearLayoutManager(this));
            mRvDetail.setAdapter(adapter);
            adapter.setNewData(detailAllVO.getApproveEvectionDetails());
        } else {
            mRvDetail.setVisibility(View.GONE);
        }


        //设置底部审批所需参数
        String approveStatus = OAUtils.setApprovalDetailBottomViewData(detailAllVO, mBottomView);
        //显示审批状态并按状态着色
        mTvStatus.setText(approveStatus);
        // Switching on a String throws if it is null, so the bottom-view helper must return a
        // non-null status. The approved and rejected strings get their own colours; every other
        // status uses the accent colour.
        switch (approveStatus) {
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


        //显示拒绝同意按钮
        if (detailAllVO.getButtons() != null && detailAllVO.getButtons().contains(7003)) {
            // The agree/reject row is shown only when the buttons list contains 7003; a null list
            // hides it.
            mClButton.setVisibility(View.VISIBLE);
        } else {
            mClButton.setVisibility(View.GONE);
        }

        //刷新审批列表
        if(isFromList){
            // Runs after every successful load, including the reloads that follow comments or
            // agree/reject, so the list sees each status change.
            OAUtils.notifyRefreshApproveList(approveStatus);
        }

    }


    @Override
    public void onClick(View v) {
        // Only the reject and agree views register this listener, so exactly one of the two
        // branches below sets the status.
        UpdateApproveStatusDTO updateApproveStatusDTO = new UpdateApproveStatusDTO();
        updateApproveStatusDTO.setApproveType(APPROVAL_TYPE_ID);
        // approvalChildrenId must be a decimal long string; Long.valueOf throws
        // NumberFormatException on null or non-numeric text.
        updateApproveStatusDTO.setApproveId(Long.valueOf(approvalChildrenId));
        updateApproveStatusDTO.setUpdateBy(SharedUtils.getUserId());


        if (v.getId() == mTvReject.getId()) {
            // Reject sends status 4 and agree sends status 3.
            updateApproveStatusDTO.setApproveStatus(4);
        } else if (v.getId() == mTvAgree.getId()) {
            updateApproveStatusDTO.setApproveStatus(3);
        }

        ApprovalDialog dialog = new ApprovalDialog(TravelDetailActivity.this);
        // After the dialog submits, the screen reloads with false for the recipient flag, whatever
        // isRecipient holds.
        dialog.updateApproveStatus(updateApproveStatusDTO, () -> {
            mPresenter.requestDetail(false, APPROVAL_TYPE_ID, approvalChildrenId);
        });
        dialog.show();
    }




    /**
     * Binds each DetailTravelVO trip leg to one row.
     */
    private class DetailAdapter extends BaseQuickAdapter<DetailTravelVO, BaseViewHolder> {

        public DetailAdapter() {
            super(R.layout.oa_approval_item_travel_detail);
        }

        @Override
        protected void convert(BaseViewHolder helper, DetailTravelVO item) {

            // With several legs, each row shows a numbered label and hides its divider: the second
            // leg gets "行程明细2" from position 1 + 1. With a single leg, the label is hidden and the
            // divider shown. In this library, setGone with true makes the view visible and with
            // false makes it gone.
            if (getData() == null || getData().size() > 1) {
                helper.setGone(R.id.tv_index, true);
                helper.setGone(R.id.view_line, false);
                helper.setText(R.id.tv_index, "行程明细" + (helper.getAdapterPosition() + 1));
            } else {
                helper.setGone(R.id.tv_index, false);
                helper.setGone(R.id.view_line, true);
            }

            helper.setText(R.id.tv_place, item.getEvectionAddress());
            // Server timestamps arrive as yyyy-MM-dd HH:mm:ss and are cut to yyyy/MM/dd, then the
            // leg's am/pm marker is appended after a space.
            String start = DateSelectUtils.format2format(item.getBeginTime(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd") + " " + item.getBeginPmAm();
            String end = DateSelectUtils.format2format(item.getEndTime(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd") + " " + item.getEndPmAm();
            helper.setText(R.id.tv_start_date, start);
            helper.setText(R.id.tv_end_date, end);
        }
    }
}
