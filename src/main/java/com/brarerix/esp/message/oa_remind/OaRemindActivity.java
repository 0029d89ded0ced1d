/*
 * Shows a paged feed of OA reminder messages for the module chosen by the launching intent, and
 * lets the user agree or reject approval items in place. initData builds the list and makes the
 * first request. The presenter answers through requestListSuccess, which prepends each page so
 * older pages stack above, and each pull on the refresh layout asks for the next page until the
 * page count is reached. RemindAdapter renders each message, by msgType, into one of several
 * sections of a shared item layout, and ChildContentAdapter draws the nested lines of text. Row
 * taps open a detail screen by message type; agree and reject taps go through the presenter, and
 * updateStatusSuccess then patches the tapped row using mClickPos and isAgree, which are saved at
 * tap time.
 */
package com.brarerix.esp.message.oa_remind;

import android.content.Intent;
import android.graphics.Typeface;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.GsonUtils;
import com.brarerix.base.utils.LogUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.plan.work_plan_detail.WorkPlanDetailActivity;
import com.brarerix.common.task.task_detail.TaskDetailNewActivity;
import com.brarerix.esp.R;
import com.brarerix.esp.model.Result.PesRemindListBean;
import com.brarerix.esp.model.Result.PesRemindListVO;
import com.brarerix.esp.model.request.PesRemindListDTO;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.announcement.announcementDetail.AnnounceDetailActivity;
import com.brarerix.oa.approval.PageRouterUtils;
import com.brarerix.oa.approval.urge.ApprovalUrgeDetailActivity;
import com.brarerix.oa.approval.urge.bean.ExtUrgeParam;
import com.brarerix.oa.attendance.clockin.clockinmain.ClockInMainActivity;
import com.brarerix.oa.forum.mine.ForumMineActivity;
import com.brarerix.oa.model.request.approval.UpdateApproveStatusDTO;
import com.brarerix.oa.model.request.approval.UpdateCustomApproveStatusDTO;
import com.brarerix.oa.report.read.detail_new.ReadReportDetailNewActivity;
import com.brarerix.oa.sign_in_field.sign_in_field_detail.SignInFieldDetailActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * oa提醒界面
 */

public class OaRemindActivity extends BaseMVPActivity<OaRemindContract.View, OaRemindPresenter>
        implements OaRemindContract.View, View.OnClickListener {

    private ImageView mImgBack;
    private TextView mtvTitle, mTvCompanyName;    //标题,公司名称
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private RemindAdapter remindAdapter;
    /**
     * Page number sent as pageNo. It starts at 1, is moved forward by each pull gesture, and is
     * compared with the server's total page count to decide whether pulling stays enabled.
     */
    private int page = 1;
    /**
     * Passed to the adapter as its data in initData. updateStatusSuccess indexes this field with
     * adapter positions, so it relies on this being the list the adapter shows.
     */
    private List<PesRemindListBean> list = new ArrayList<>();
    /**
     * Set when agree or reject is tapped and read only when the update response arrives. A second
     * tap before that response overwrites it.
     */
    private boolean isAgree;        //是否同意
    private int mClickPos;          //用于更新被点击项
    /**
     * Read from the "type" extra, with 0 when absent. It picks the title and is sent as systemType
     * in every list request.
     */
    private int moduleType;

    @Override
    protected int getLayoutId() {
        return R.layout.app_message_activity_oa_remind;
    }

    @Override
    protected String setTopBarTitle() {
        // The built-in top bar is hidden in initData, and the layout's own tv_title row shows the
        // title instead.
        return null;
    }

    @Override
    protected void initView() {
        mImgBack = (ImageView) findViewById(R.id.img_back);
        mtvTitle = (TextView) findViewById(R.id.tv_title);
        mTvCompanyName = (TextView) findViewById(R.id.tv_company_name);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData() {
        getTopbarView().hideTopBar();
        BaseUtils.setCompanyNameAndState(mTvCompanyName);
        // For example, type 1 shows "数字中心" and type 2 shows "综合办公". Any other value leaves
        // tv_title as the layout sets it, but the value is still sent as systemType.
        moduleType = getIntent().getIntExtra("type", 0);
        if (moduleType == 1) {
            mtvTitle.setText("数字中心");
        } else if (moduleType == 2) {
            mtvTitle.setText("综合办公");
        }
        remindAdapter = new RemindAdapter();
        // The empty view shows "暂无数据" while the adapter holds no records.
        remindAdapter.setEmptyView(OAUtils.getEmptyView(this, mRecyclerView, "暂无数据"));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(remindAdapter);
        remindAdapter.setFooterView(BaseUtils.getFooterView(getContext(), mRecyclerView));
        //默认数据
        remindAdapter.setNewData(list);
        // The first load runs with page 1 and isRefresh true, so the presenter gets isFirst true.
        // Later loads come only from the pull listener, with isRefresh false.
        requestList(true);
    }

    /**
     * 请求列表
     */
    private void requestList(boolean isRefresh) {
        // Builds the query from the current value of page, so callers set page before calling.
        // Each request asks for 10 records.
        PesRemindListDTO reminderDTO = new PesRemindListDTO();
        reminderDTO.setPageNo(page);
        reminderDTO.setPageSize(10);
        // userId is set only when a stored id exists. Long.parseLong needs that id to be all
        // digits, or it throws.
        if (!TextUtils.isEmpty(SharedUtils.getUserId())) {
            reminderDTO.setUserId(Long.parseLong(SharedUtils.getUserId()));
        }
        // The same moduleType that picked the title filters the reminders.
        reminderDTO.setSystemType(moduleType);
        reminderDTO.setTerminalType(2);
        // isFirst is derived from page here and is not passed in. After the empty-list reset in
        // the pull listener, a pull also counts as first.
        mPresenter.requestList(page == 1, isRefresh, reminderDTO);
    }

    @Override
    protected void initListener() {
        mImgBack.setOnClickListener(this);
        // A row tap looks up the bean by adapter position and dispatches on msgType in
        // startDetailActivity.
        remindAdapter.setOnItemClickListener((adapter, view, position)
                -> startDetailActivity(remindAdapter.getData().get(position)));

        // Pulling down loads the next (older) page and does not reload. For example, with 10 rows
        // shown from page 1, a pull sets page to 2. With nothing shown, page is reset to 1.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (CollectionUtils.isEmpty(list)) {
                page = 1;
            } else {
                page++;
            }
            requestList(false);
        });

        // Child clicks arrive only from views that convert registered with addOnClickListener.
        // These are the agree and reject buttons of a pending approval and the detail area of an
        // urge message.
        remindAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Saved before the request so that updateStatusSuccess patches this row when the
            // response comes back.
            mClickPos = position;
            PesRemindListBean bean = remindAdapter.getData().get(mClickPos);
            //审批类型为0时是自定义审批
            if (bean.getApproveType() == 0L) {
                updateCustomApproveStatus(bean, view);
            } else {
                updateApproveStatus(bean, view);
            }
        });
    }


    /**
     * 更新审批状态
     */
    private void updateApproveStatus(PesRemindListBean bean, View view) {
        // Built before the switch; a tap on the urge detail area does not use it and only
        // navigates.
        UpdateApproveStatusDTO updateApproveStatusDTO = new UpdateApproveStatusDTO();
        updateApproveStatusDTO.setApproveType(String.valueOf(bean.getApproveType()));
        updateApproveStatusDTO.setApproveId(bean.getApproveId());
        // The updater is the stored user id, passed as a string without parsing.
        updateApproveStatusDTO.setUpdateBy(SharedUtils.getUserId());

        switch (view.getId()) {
            case R.id.approve_bottom_button_tv_agree: //通过
                // isAgree is set before the presenter call because updateStatusSuccess reads it to
                // choose the label.
                isAgree = true;
                // Status 3 means agree and 4 means reject, the same codes that
                // fillApproveBottomButton reads from approveUserStatus.
                updateApproveStatusDTO.setApproveStatus(3);
                mPresenter.updateApproveStatus(updateApproveStatusDTO);
                break;
            case R.id.approve_bottom_button_tv_reject:   //拒绝
                isAgree = false;
                updateApproveStatusDTO.setApproveStatus(4);
                mPresenter.updateApproveStatus(updateApproveStatusDTO);
                break;
            // This branch is reached from the urge section registered in fillUrgeData, and it
            // opens the approval detail without sending an update.
            case R.id.urge_ll_detail_approve:
                jumpApproveDetail(bean);
                break;
            default:
        }
    }

    /**
     * 更新自定义审批状态
     */
    private void updateCustomApproveStatus(PesRemindListBean bean, View view) {
        // Custom approvals are keyed by taskId, with approveId sent as a string.
        UpdateCustomApproveStatusDTO dto = new UpdateCustomApproveStatusDTO();
        dto.setTaskId(bean.getTaskId());
        dto.setApproveId(String.valueOf(bean.getApproveId()));

        switch (view.getId()) {
            case R.id.approve_bottom_button_tv_agree: //通过
                isAgree = true;
                // Custom approvals send 1 for agree and 0 for reject. On success,
                // updateStatusSuccess still writes the local codes 3 and 4.
                dto.setStatus(1);
                mPresenter.updateCustomApproveStatus(dto);
                break;
            case R.id.approve_bottom_button_tv_reject:   //拒绝
                isAgree = false;
                dto.setStatus(0);
                mPresenter.updateCustomApproveStatus(dto);
                break;
            case R.id.urge_ll_detail_approve:
                jumpApproveDetail(bean);
                break;
            default:

        }
    }

    @Override
    public void requestListSuccess(boolean isFirst, PesRemindListVO vo) {
        // The refresh spinner is stopped first, so it ends even when the result is null or empty.
        mRefreshLayout.finishRefresh();
        // A null result leaves page advanced and whether pulling is enabled unchanged.
        if (vo == null) return;

        //如果当前页大于等于总页数 禁止刷新
        if (page >= vo.getPages()) {
            // For example, with page 3 and pages 3, pulling is turned off because no older page
            // remains. With page 2 of 3 it stays on.
            mRefreshLayout.setEnableRefresh(false);
        } else {
            mRefreshLayout.setEnableRefresh(true);
        }
        // An empty page adds nothing, but the page counter has already moved forward.
        if (CollectionUtils.isEmpty(vo.getRecords())) return;

        // Records are inserted at position 0, so each older page lands above the rows already
        // shown.
        remindAdapter.addData(0, vo.getRecords());
        if (vo.getRecords().size() <= 0) return;
        // Scrolls to the last inserted record. For example, a 10-record page scrolls to position
        // 9, which is just above the rows that were visible before the pull.
        mRecyclerView.scrollToPosition(vo.getRecords().size() - 1);
    }

    @Override
    public void updateStatusSuccess() {
        // Both mClickPos and isAgree come from the most recent child tap on an agree or reject
        // button.
        if (isAgree) {
            list.get(mClickPos).setApproveUserStatus(3);
            list.get(mClickPos).setApproveUserStatusName("已同意");
        } else {
            list.get(mClickPos).setApproveUserStatus(4);
            list.get(mClickPos).setApproveUserStatusName("已拒绝");
        }

        // Rebinding runs convert again. The status is no longer 0, so the bottom section shows the
        // result text in place of the two buttons.
        remindAdapter.notifyItemChanged(mClickPos);
        // Posts REFRESH_WAIT_DEAL on the default EventBus so that subscribers elsewhere can reload
        // their pending items.
        EventBusMode messageReference = new EventBusMode<>(EventBusType.REFRESH_WAIT_DEAL);
        EventBus.getDefault().post(messageReference);
    }

    @Override
    public void onClick(View v) {
        // Only the back image registers this listener, so any click closes the screen.
        finish();
    }

    /**
     * It is an inner class, not a static one, because the click lambdas it creates call the
     * activity's navigation methods.
     */
    private class RemindAdapter extends BaseQuickAdapter<PesRemindListBean, BaseViewHolder> {

        RemindAdapter() {
            super(R.layout.app_message_item_oa_remind);
        }

        @Override
        protected void convert(BaseViewHolder helper, PesRemindListBean item) {
            TextView tvTime = helper.getView(R.id.tv_time);
            SimpleDraweeView sdvType = helper.getView(R.id.sdv_type);
            TextView tvType = helper.getView(R.id.tv_type);

            //默认隐藏
            helper.setGone(R.id.cl_approve_bottom_button, false);
            // Item views are recycled, so every section is hidden before binding. The fill method
            // chosen below then shows only the section it needs.
            helper.setGone(R.id.cl_right_button, false);
            helper.setGone(R.id.cl_comment, false);
            helper.setGone(R.id.cl_urge, false);

            helper.setGone(R.id.ll_common_title_content, false);
            helper.setGone(R.id.ll_common_list, false);

            helper.setGone(R.id.ll_clock_in, false);


            // Time and icon are set for every row. A msgType outside 1 to 9 shows only these, with
            // every section hidden.
            tvTime.setText(item.getUpdateTime());
            FrescoUtil.loadImage(sdvType, item.getMsgIcon());
            // Types 1, 2, 3, 5, 8 and 9 use the plain title and content section. Types 4 and 6 try
            // the list section first. Type 7 (approval) dispatches on dataType.
            switch (item.getMsgType()) {
                case 1:
                    tvType.setText("计划");
                    fillCommonData(helper, item);
                    break;
                case 2:
                    tvType.setText("任务");
                    fillCommonData(helper, item);
                    break;
                case 3:
                    tvType.setText("简报");
                    fillCommonData(helper, item);
                    break;
                case 4:
                    tvType.setText("外勤签到");
                    fillListData(helper, item);
                    break;
                case 5:
                    tvType.setText("打卡");
                    fillCommonData(helper, item);
                    break;
                case 6:
                    tvType.setText("汇报");
                    fillListData(helper, item);
                    break;
                case 7:
                    tvType.setText("审批");
                    fillApproveData(helper, item);
                    break;
                case 8:
                    tvType.setText("论坛");
                    fillCommonData(helper, item);
                    break;
                case 9:
                    tvType.setText("专题");
                    fillCommonData(helper, item);
                    break;
                default:
            }
        }

        private void fillApproveData(BaseViewHolder helper, PesRemindListBean item) {
            // dataType 0 is a plain approval message, split by approveMessageType. A dataType
            // other than 0, 1 or 2 leaves all sections hidden.
            if (item.getDataType() == 0) {
                switch (item.getApproveMessageType()) {
                    case 1:
                        fillApproveBottomButton(helper, item);
                        break;
                    case 2:
                    case 3:
                        fillApproveRightButton(helper, item);
                        break;
                    case 4:
                        fillUrgeCommentData(helper, item);
                        break;
                    default:

                }
            } else if (item.getDataType() == 1) {
                //催办
                fillUrgeData(helper, item);
            } else if (item.getDataType() == 2) {
                //催办评论 和 审批评论 的 回复
                fillUrgeCommentData(helper, item);
            }
        }

        /**
         * Shows the section with agree and reject buttons. The button row depends on the current
         * user's approveUserStatus.
         */
        private void fillApproveBottomButton(BaseViewHolder helper, PesRemindListBean item) {
            ConstraintLayout clApproveBottomButton = helper.getView(R.id.cl_approve_bottom_button);
            clApproveBottomButton.setVisibility(View.VISIBLE);
            TextView tvTitle = helper.getView(R.id.approve_bottom_button_tv_title);
            tvTitle.setText(item.getMessageTitle());
            TextView tvResult = helper.getView(R.id.approve_bottom_button_tv_result);
            TextView tvReject = helper.getView(R.id.approve_bottom_button_tv_reject);
            TextView tvAgree = helper.getView(R.id.approve_bottom_button_tv_agree);
            // All three status views are hidden first, so that a recycled view does not keep
            // buttons or a result from an earlier row.
            tvResult.setVisibility(View.GONE);
            tvReject.setVisibility(View.GONE);
            tvAgree.setVisibility(View.GONE);
            RecyclerView recyclerViewList = helper.getView(R.id.approve_bottom_button_rv_list);
            // A new ChildContentAdapter is created on every bind, so click lambdas always capture
            // the current item.
            BaseUtils.initRecyclerView(mContext, recyclerViewList);
            ChildContentAdapter adapter = new ChildContentAdapter();
            // A tap on any synopsis line opens the same detail, whatever the position.
            adapter.setOnItemClickListener((adapter1, view, position)
                    -> jumpApproveOrUrgeDetail(item));
            recyclerViewList.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerViewList.setAdapter(adapter);
            adapter.setNewData(item.getApproveSynopsis());
            //审批人审批状态:0:待审批、2:加签、3:通过、4:拒绝
            int approveUserStatus = item.getApproveUserStatus();
            // Only the pending state registers the two buttons as child clicks. These clicks route
            // to the activity's item child click listener.
            if (approveUserStatus == 0) {  //待审批
                tvReject.setVisibility(View.VISIBLE);
                tvAgree.setVisibility(View.VISIBLE);
                helper.addOnClickListener(R.id.approve_bottom_button_tv_reject)
                        .addOnClickListener(R.id.approve_bottom_button_tv_agree);
            } else if (approveUserStatus == 2) {  //加签
                tvResult.setVisibility(View.VISIBLE);
                tvResult.setText(item.getShowApproveUserStatus());
            } else if (approveUserStatus == 3) {   //已同意
                tvResult.setVisibility(View.VISIBLE);
                tvResult.setText("已同意");
            } else if (approveUserStatus == 4) {  //已拒绝
                tvResult.setVisibility(View.VISIBLE);
                tvResult.setText("已拒绝");
            } else if (item.getApproveStatus() == 5){    //已撤销
                tvResult.setVisibility(View.VISIBLE);
                tvResult.setText("已撤销");
            }
        }

        /**
         * Shows the section with a status badge to the right of the title. The badge comes from
         * approveStatus, not from the user's own status.
         */
        private void fillApproveRightButton(BaseViewHolder helper, PesRemindListBean item) {
            ConstraintLayout clRightButton = helper.getView(R.id.cl_right_button);
            clRightButton.setVisibility(View.VISIBLE);
            TextView tvStatus = helper.getView(R.id.right_button_tv_status);
            TextView tvTitle = helper.getView(R.id.right_button_tv_title);
            RecyclerView recyclerViewList = helper.getView(R.id.right_button_rv_list);
            tvTitle.setText(item.getMessageTitle());
            BaseUtils.initRecyclerView(mContext, recyclerViewList);
            ChildContentAdapter adapter = new ChildContentAdapter();
            adapter.setOnItemClickListener((adapter1, view, position)
                    -> jumpApproveOrUrgeDetail(item));
            recyclerViewList.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerViewList.setAdapter(adapter);
            adapter.setNewData(item.getApproveSynopsis());

            int approveMessageType = item.getApproveMessageType();
            int approveStatus = item.getApproveStatus();
            // The badge is reset to visible because a recycled view may have been left INVISIBLE.
            tvStatus.setVisibility(View.VISIBLE);
            // For message type 2, statuses 1 and 2 show no badge, and 3, 4 and 5 show agreed,
            // rejected and cancelled with matching colour and background.
            if (approveMessageType == 2) {
                if (approveStatus == 2 || approveStatus == 1) {
                    // INVISIBLE rather than GONE keeps the badge's space, so the title layout does
                    // not shift.
                    tvStatus.setVisibility(View.INVISIBLE);
                } else if (approveStatus == 3) {
                    tvStatus.setText("已同意");
                    tvStatus.setTextColor(BaseUtils.getColor(mContext, R.color.color7CC384));
                    tvStatus.setBackgroundResource(R.drawable.shape_approval_agree);
                } else if (approveStatus == 4) {
                    tvStatus.setText("已拒绝");
                    tvStatus.setTextColor(BaseUtils.getColor(mContext, R.color.colorE98E46));
                    tvStatus.setBackgroundResource(R.drawable.shape_approval_reject);
                } else if (approveStatus == 5){
                    tvStatus.setText("已撤销");
                    tvStatus.setTextColor(BaseUtils.getColor(mContext, R.color.color606266));
                    tvStatus.setBackgroundResource(R.drawable.shape_approval_cancel);
                } else {
                    tvStatus.setVisibility(View.INVISIBLE);
                }
            } else if (approveMessageType == 3) {
                tvStatus.setVisibility(View.VISIBLE);
                if (approveStatus == 5) {
                    tvStatus.setText("已撤销");
                    tvStatus.setTextColor(BaseUtils.getColor(mContext, R.color.color606266));
                    tvStatus.setBackgroundResource(R.drawable.shape_approval_cancel);
                } else{
                    tvStatus.setText("已同意");
                    tvStatus.setTextColor(BaseUtils.getColor(mContext, R.color.color7CC384));
                    tvStatus.setBackgroundResource(R.drawable.shape_approval_agree);
                }
            }
        }

        /**
         * Shows an urge message: its title, the urge text, and the title and synopsis of the
         * approval it refers to.
         */
        private void fillUrgeData(BaseViewHolder helper, PesRemindListBean item) {
            ConstraintLayout clUrge = helper.getView(R.id.cl_urge);
            clUrge.setVisibility(View.VISIBLE);
            // Registers the detail area as a child click. The activity's child listener then
            // reaches the urge_ll_detail_approve case and calls jumpApproveDetail.
            helper.addOnClickListener(R.id.urge_ll_detail_approve);
            TextView tvTitle = helper.getView(R.id.urge_tv_title);
            tvTitle.setText(item.getMessageTitle());
            TextView tvDetailTitle = helper.getView(R.id.urge_tv_detail_title);
            tvDetailTitle.setText(item.getApproveUrgeContent());
            TextView tvDetailApproveTitle = helper.getView(R.id.urge_tv_detail_approve_title);
            tvDetailApproveTitle.setText(item.getApproveTitle());
            RecyclerView recyclerViewList = helper.getView(R.id.urge_rv_detail_approve_content_list);
            ChildContentAdapter adapter = new ChildContentAdapter();
            adapter.setOnItemClickListener((adapter1, view, position)
                    -> jumpApproveOrUrgeDetail(item));
            recyclerViewList.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerViewList.setAdapter(adapter);
            adapter.setNewData(item.getApproveSynopsis());
        }

        /**
         * Shows a comment or reply. The nested list holds either one comment line or the approval
         * synopsis.
         */
        private void fillUrgeCommentData(BaseViewHolder helper, PesRemindListBean item) {
            ConstraintLayout clComment = helper.getView(R.id.cl_comment);
            clComment.setVisibility(View.VISIBLE);
            TextView tvTitle = helper.getView(R.id.comment_tv_title);
            tvTitle.setText(item.getMessageTitle());
            RecyclerView recyclerViewList = helper.getView(R.id.comment_rv_list);
            List<String> data = new ArrayList<>();
            // When an urge id exists, one line is shown. For example, with content "ok" the line
            // is "评论内容:ok", and with empty content the line is "评论内容:" alone.
            if (!TextUtils.isEmpty(item.getApproveUrgeId())) {
                String comment = !TextUtils.isEmpty(item.getApproveCommentContent()) ?
                        "评论内容:" + item.getApproveCommentContent() : "评论内容:";
                data.add(comment);
            } else if (CollectionUtils.isNotEmpty(item.getApproveSynopsis())) {
                // The bean's own list is handed to the adapter. With no urge id and no synopsis,
                // the nested list stays empty.
                data = item.getApproveSynopsis();
            }
            ChildContentAdapter adapter = new ChildContentAdapter();
            adapter.setOnItemClickListener((adapter1, view, position)
                    -> jumpApproveOrUrgeDetail(item));
            recyclerViewList.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerViewList.setAdapter(adapter);
            adapter.setNewData(data);
        }

        private void fillClockInData(BaseViewHolder helper, PesRemindListBean item) {
            LinearLayout llClockIn = helper.getView(R.id.ll_clock_in);
            TextView tvClockInTitle = helper.getView(R.id.tv_clock_in_title);
            llClockIn.setVisibility(View.VISIBLE);
            tvClockInTitle.setText(item.getMsgTitle());
        }

        /**
         * Shows msgContent as a list when it parses as a JSON array of strings, and otherwise
         * falls back to the plain title and content.
         */
        private void fillListData(BaseViewHolder helper, PesRemindListBean item) {
            try {
                // For example, ["a","b"] gives two nested rows. A plain sentence fails to parse
                // and lands in the catch, and an empty array falls through. Both cases end in
                // fillCommonData.
                List<String> data = GsonUtils.toList(item.getMsgContent(), String.class);

                if (CollectionUtils.isNotEmpty(data)) {
                    LinearLayout llCommonList = helper.getView(R.id.ll_common_list);
                    TextView tvCommonListTitle = helper.getView(R.id.tv_common_list_title);
                    RecyclerView rvCommonList = helper.getView(R.id.rv_common_list);

                    llCommonList.setVisibility(View.VISIBLE);
                    tvCommonListTitle.setText(item.getMsgTitle());
                    ChildContentAdapter adapter = new ChildContentAdapter();
                    adapter.setOnItemClickListener((adapter1, view, position)
                            -> startDetailActivity(item));
                    rvCommonList.setLayoutManager(new LinearLayoutManager(getContext()));
                    rvCommonList.setAdapter(adapter);
                    adapter.setNewData(data);
                    return;
                }
            } catch (Exception e) {
                LogUtils.i("res", "非列表异常捕获, 按通用title + content处理显示");
            }
            //非预期情况
            fillCommonData(helper, item);
        }

        /**
         * Shows the message title, with the content below it when the content is non-empty.
         */
        private void fillCommonData(BaseViewHolder helper, PesRemindListBean item) {
            LinearLayout llCommonTitleContent = helper.getView(R.id.ll_common_title_content);
            TextView tvCommonTitle = helper.getView(R.id.tv_common_title);
            LinearLayout llCommonContent = helper.getView(R.id.ll_common_content);
            TextView tvCommonContent = helper.getView(R.id.tv_common_content);

            llCommonTitleContent.setVisibility(View.VISIBLE);
            tvCommonTitle.setText(item.getMsgTitle());
            String content = item.getMsgContent();
            if (TextUtils.isEmpty(content)) {   //content为空
                llCommonContent.setVisibility(View.GONE);
                // A title shown alone uses normal weight; a title above content is bold.
                tvCommonTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            } else {
                llCommonContent.setVisibility(View.VISIBLE);
                tvCommonContent.setText(content);
                tvCommonTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
            //字体颜色
            if (item.getMsgType() == 6 && item.getMsgSubType() == 602) {
                // Colouring is applied only for these three msgType and msgSubType pairs. Other
                // pairs keep the layout's default colour.
                BaseUtils.setTextColor(tvCommonContent, content);
            } else if (item.getMsgType() == 4 && item.getMsgSubType() == 402) {
                BaseUtils.setTextColor(tvCommonContent, content);
            } else if (item.getMsgType() == 8 && item.getMsgSubType() == 9) {
                BaseUtils.setTextColor(tvCommonContent, content);
            }
        }
    }

    /**
     * Opens the detail screen for a message by msgType, using detailId as the key where a screen
     * needs one. Types outside 1 to 9 do nothing.
     */
    private void startDetailActivity(PesRemindListBean item) {
        // A null detailId becomes "", so the string extras are never null.
        String detailId = item.getDetailId() == null ? "" : item.getDetailId();
        Intent intent = new Intent();
        switch (item.getMsgType()) {
            case 1:
                intent.putExtra("plan_id", detailId);
                // Plan detail is started for a result with request code 0. The other types use
                // plain starts.
                startActivityForResult(intent, WorkPlanDetailActivity.class, 0);
                break;
            case 2:
                intent.putExtra("task_id", detailId);
                startActivity(intent, TaskDetailNewActivity.class);
                break;
            case 3:
                // This case passes the id as a long, so detailId must be numeric here.
                // Long.parseLong throws on "" and on any other non-numeric text.
                intent.putExtra("id", Long.parseLong(detailId));
                startActivity(intent, AnnounceDetailActivity.class);
                break;
            case 4:
                intent.putExtra("id", detailId);
                startActivity(intent, SignInFieldDetailActivity.class);
                break;
            case 5:
                // Clock-in opens the main clock-in screen with no id.
                startActivity(ClockInMainActivity.class);
                break;
            case 6:
                intent.putExtra("reportId", detailId);
                startActivity(intent, ReadReportDetailNewActivity.class);
                break;
            case 7:
                jumpApproveOrUrgeDetail(item);
                break;
            case 8:
                // Types 8 and 9 open the same screen and differ only in the flag, 3 or 2.
                intent.putExtra("flag", 3);
                startActivity(intent, ForumMineActivity.class);
                break;
            case 9:
                intent.putExtra("flag", 2);
                startActivity(intent, ForumMineActivity.class);
                break;
            default:
        }
    }

    /**
     * Chooses between the urge detail screen and the plain approval detail. It is used for row
     * taps on type 7 messages and for taps on nested lines.
     */
    private void jumpApproveOrUrgeDetail(PesRemindListBean item) {
        int dataType = item.getDataType();
        //跳转到催办审批详情或者审批详情
        if (dataType == 1
                || (dataType == 2 && !TextUtils.isEmpty(item.getApproveUrgeId()))) {
            //type = 1 催办, type = 2 非催办消息 且urgeId不为空 也是走催办消息
            ExtUrgeParam extUrgeParam = new ExtUrgeParam();
            // The message's teamId is passed as the companyId, and all ids are converted to
            // strings for the urge screen.
            extUrgeParam.setCompanyId(String.valueOf(item.getTeamId()));
            extUrgeParam.setApproveId(String.valueOf(item.getApproveId()));
            extUrgeParam.setUrgeId(item.getApproveUrgeId());
            extUrgeParam.setApproveType(String.valueOf(item.getApproveType()));
            Intent intent = new Intent();
            intent.putExtra("ext_approval_urge_param", extUrgeParam);
            startActivity(intent, ApprovalUrgeDetailActivity.class);
        } else {
            jumpApproveDetail(item);
        }
    }

    private void jumpApproveDetail(PesRemindListBean item) {
        // Reached from a tap on the urge detail area and from the non-urge branch of
        // jumpApproveOrUrgeDetail.
        String approveType;
        String approveId;

        //判断是否是自定义审批
        if (item.getApproveType() == 0L) {
            // Custom approvals are routed under the fixed key "approval_custom" and identified by
            // detailId.
            approveType = "approval_custom";
            approveId = item.getDetailId();
        } else {
            approveType = String.valueOf(item.getApproveType());
            approveId = String.valueOf(item.getApproveId());
        }
        // Custom approvals pass detailId, others pass approveId. The last argument is true
        // only when approveMessageType is 3.
        PageRouterUtils.startPage(this, approveType,
                approveId, 8,
                item.getApproveMessageType() == 3);
    }


    /**
     * It is static because it touches no activity state. Its rows are plain strings, one for each
     * synopsis or content line.
     */
    private static class ChildContentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        ChildContentAdapter() {
            super(R.layout.app_message_item_child_pes_content);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            TextView tvContent = helper.getView(R.id.tv_content);
            // The row text is applied only through BaseUtils.setTextColor, which is passed the raw
            // string.
            BaseUtils.setTextColor(tvContent, item);
        }
    }

}
