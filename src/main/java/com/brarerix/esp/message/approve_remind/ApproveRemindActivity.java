/*
 * Shows the current user's reminder list for the current company in one RecyclerView, fetching
 * pages through ApproveRemindPresenter and receiving the answers through the
 * ApproveRemindContract.View callbacks. The callbacks and the adapter share the list field, and
 * page, clickPos and isAgree carry state from a request to its asynchronous answer. RemindAdapter
 * picks one of four row sections from dataType and approveMessageType, and nested ChildAdapter
 * lists show each row's synopsis lines. Taps open ApprovalUrgeDetailActivity or a page chosen by
 * PageRouterUtils, agree and reject buttons send a status update, and the filter button
 * round-trips through FilterActivity to set approveTypeId before reloading.
 */
package com.brarerix.esp.message.approve_remind;

import android.content.Intent;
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
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.esp.R;
import com.brarerix.esp.model.message.ApproveRemindDTO;
import com.brarerix.esp.model.message.ApproveRemindVO;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.approval.PageRouterUtils;
import com.brarerix.oa.approval.filter.FilterActivity;
import com.brarerix.oa.approval.urge.ApprovalUrgeDetailActivity;
import com.brarerix.oa.approval.urge.bean.ExtUrgeParam;
import com.brarerix.oa.model.request.approval.UpdateApproveStatusDTO;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Serves both as the presenter's view and as the click listener for the back and filter icons.
 */
public class ApproveRemindActivity extends BaseMVPActivity<ApproveRemindContract.View, ApproveRemindPresenter> implements ApproveRemindContract.View, View.OnClickListener {
    private ImageView mImgBack, mImgSelect;
    private TextView mTvTitle, mTvCompanyName;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private RemindAdapter remindAdapter;
    /**
     * One-based page number sent with each request; reset to 1 on resume, on a filter change, on
     * an empty result and on failure, and increased only by pull-to-refresh.
     */
    private int page = 1;
    /**
     * Sent unchanged with every request.
     */
    private int pageSize = 1000;
    /**
     * Handed to the adapter once in initData and afterwards only changed in place and followed by
     * notifyDataSetChanged, so the screen relies on the adapter keeping this same list instance.
     */
    private List<ApproveRemindVO.ListBean> list = new ArrayList<>();
    /**
     * While true, the next non-empty result scrolls to the last record of that batch; it becomes
     * true again on pull-to-refresh, on an empty result and on failure.
     */
    private boolean isFirstRequest = true;
    /**
     * Null means no type filter; set only from the FilterActivity result.
     */
    private Long approveTypeId;
    /**
     * Set before an agree or reject request is sent and read in updateStatusSuccess to decide
     * which status to write into the row.
     */
    private boolean isAgree;
    /**
     * Index into list of the row last tapped; updateStatusSuccess writes its status change to this
     * row.
     */
    private int clickPos;

    @Override
    protected int getLayoutId() {
        return R.layout.app_message_activity_join_team_remind;
    }

    @Override
    protected String setTopBarTitle() {
        return null;
    }

    @Override
    protected void initView() {
        mImgBack = findViewById(R.id.img_back);
        mTvTitle = findViewById(R.id.tv_title);
        mTvCompanyName = findViewById(R.id.tv_company_name);
        mImgSelect = findViewById(R.id.img_select);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData() {
        // The layout carries its own header with back, title and filter views, so the base top bar
        // is hidden.
        getTopbarView().hideTopBar();
        mTvTitle.setText("审批");
        BaseUtils.setCompanyNameAndState(mTvCompanyName);

        mImgSelect.setVisibility(View.VISIBLE);
        remindAdapter = new RemindAdapter();
        // Two routes lead to jumpDetail: this custom callback is fired by the nested synopsis
        // lists inside a row, and the listener below fires for taps on the row itself.
        remindAdapter.setOnItemClick((pos) -> jumpDetail(pos));
        remindAdapter.setOnItemClickListener((adapter, view, position) -> {
            jumpDetail(position);
        });
        // Shown whenever list is empty, including after a failure or an empty result clears it.
        remindAdapter.setEmptyView(OAUtils.getEmptyView(this, mRecyclerView, "暂无审批提醒"));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mRecyclerView.setAdapter(remindAdapter);
        remindAdapter.setFooterView(BaseUtils.getFooterView(getContext(), mRecyclerView));
        // list is still empty here; the first data arrives through the request in onResume.
        remindAdapter.setNewData(list);
    }

    /**
     * Positions from the row listener and from helper.getAdapterPosition() are both used directly
     * as list indexes, which holds only while the adapter has no header view. Data types 1 and 2
     * open the urge detail screen with team, approval and urge ids; every other type goes through
     * PageRouterUtils with the fixed argument 8 and a flag that is true only when
     * approveMessageType is 3.
     */
    private void jumpDetail(int pos) {
        clickPos = pos;
        int dataType = list.get(pos).getDataType();
        if (dataType == 1 || dataType == 2) {
            //催办
            Intent intent = new Intent(ApproveRemindActivity.this, ApprovalUrgeDetailActivity.class);
            // The ids are converted to strings for the urge parameters, except the urge id, which
            // is passed as returned by getUrgeId.
            ExtUrgeParam urgeParam = new ExtUrgeParam();
            urgeParam.setCompanyId(String.valueOf(list.get(pos).getTeamId()));
            urgeParam.setApproveId(String.valueOf(list.get(pos).getApproveId()));
            urgeParam.setUrgeId(list.get(pos).getUrgeId());
            urgeParam.setApproveType(String.valueOf(list.get(pos).getApproveType()));
            intent.putExtra("ext_approval_urge_param", urgeParam);
            startActivity(intent);
        } else {
            //审批
            PageRouterUtils.startPage(ApproveRemindActivity.this, String.valueOf(list.get(pos).getApproveType()),
                    String.valueOf(list.get(pos).getApproveId()), 8, list.get(pos).getApproveMessageType() == 3 ? true : false);
        }
    }

    /**
     * Unlike jumpDetail, always opens the approval page, even for urge rows; the urge rows use it
     * for their quoted approval block and their synopsis lines.
     */
    private void jumpToApprovalDetail(int pos) {
        clickPos = pos;
        //进入审批主页，跳转到对应的页面
        PageRouterUtils.startPage(ApproveRemindActivity.this, String.valueOf(list.get(pos).getApproveType()),
                String.valueOf(list.get(pos).getApproveId()), 8, list.get(pos).getApproveMessageType() == 3 ? true : false);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, so status changes made on detail pages show up.
        // It restarts from page 1.
        page = 1;
        // Refresh mode replaces the whole list, and the loading indicator is shown.
        requestList(true, true);
    }

    /**
     * Builds the query from the saved company and user ids, the current page and size, and the
     * optional type filter. The ids are parsed with Long.parseLong, which throws
     * NumberFormatException on non-numeric text; when a saved id is empty, its field is left
     * unset.
     */
    private void requestList(boolean isRefresh, boolean showLoading) {
        ApproveRemindDTO dto = new ApproveRemindDTO();
        if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
            dto.setTeamId(Long.parseLong(SharedUtils.getCompanyId()));
        }
        if (!TextUtils.isEmpty(SharedUtils.getUserId())) {
            dto.setUserId(Long.parseLong(SharedUtils.getUserId()));
        }
        dto.setPage(page);
        dto.setPageSize(pageSize);
        //审批类型
        dto.setApproveType(approveTypeId);

        // The refresh layout is handed over so the presenter can work with the pull-to-refresh
        // widget; the answer comes back through requestListSuccess or requestListFailure.
        mPresenter.requestList(isRefresh, mRefreshLayout, showLoading, dto);
    }

    @Override
    protected void initListener() {
        mImgBack.setOnClickListener(this);
        mImgSelect.setOnClickListener(this);

        // Receives clicks only from child views registered with addOnClickListener in convert.
        // Urge rows navigate like jumpDetail; approval rows build one status request and let the
        // clicked view decide whether to open the page or send agree (3) or reject (4).
        remindAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Saved before the asynchronous update so updateStatusSuccess changes the same row
            // that was tapped.
            clickPos = position;
            int dataType = list.get(position).getDataType();
            if (dataType == 1 || dataType == 2) {
                //催办
                Intent intent = new Intent(ApproveRemindActivity.this, ApprovalUrgeDetailActivity.class);
                ExtUrgeParam urgeParam = new ExtUrgeParam();
                urgeParam.setCompanyId(String.valueOf(list.get(position).getTeamId()));
                urgeParam.setApproveId(String.valueOf(list.get(position).getApproveId()));
                urgeParam.setUrgeId(list.get(position).getUrgeId());
                urgeParam.setApproveType(String.valueOf(list.get(position).getApproveType()));
                intent.putExtra("ext_approval_urge_param", urgeParam);
                startActivity(intent);
            } else {
                //审批
                UpdateApproveStatusDTO approveStatusDTO = new UpdateApproveStatusDTO();
                approveStatusDTO.setApproveType(String.valueOf(list.get(position).getApproveType()));
                approveStatusDTO.setApproveId(list.get(position).getApproveId());
                approveStatusDTO.setUpdateBy(SharedUtils.getUserId());
                switch (view.getId()) {
                    case R.id.tv_title:
                        PageRouterUtils.startPage(ApproveRemindActivity.this, String.valueOf(list.get(position).getApproveType()),
                                String.valueOf(list.get(position).getApproveId()), 8, list.get(position).getApproveMessageType() == 3 ? true : false);
                        break;
                    case R.id.tv_agree:
                        // 3 and 4 are the same codes convert shows as the agreed and rejected
                        // labels for approveUserStatus.
                        isAgree = true;
                        approveStatusDTO.setApproveStatus(3);
                        mPresenter.updateApproveStatus(approveStatusDTO);
                        break;
                    case R.id.tv_reject:
                        isAgree = false;
                        approveStatusDTO.setApproveStatus(4);
                        mPresenter.updateApproveStatus(approveStatusDTO);
                        break;
                }
            }
        });

        // Pull-to-refresh works as load-more here: with rows on screen it asks for the next page
        // in non-refresh mode, and requestListSuccess puts that batch above the current rows. With
        // an empty list it reloads page 1 instead. For example, with page 1 shown, a pull requests
        // page 2 and its records are inserted at index 0.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Makes the answer scroll to the last record of the new batch, which sits just above
            // the rows that were already shown.
            isFirstRequest = true;
            if (CollectionUtils.isEmpty(list)) {
                page = 1;
                requestList(true, false);
            } else {
                page++;
                requestList(false, false);
            }
        });
    }

    /**
     * Merges one page into the shared list; isRefresh decides between replacing the list and
     * putting the page on top of it.
     */
    @Override
    public void requestListSuccess(boolean isRefresh, ApproveRemindVO listVO) {
        // A null answer leaves the list, page and refresh state untouched.
        if (listVO == null) {
            return;
        }
        //控制刷新
        if (page >= listVO.getPages()) {
            mRefreshLayout.setEnableRefresh(false);
        } else {
            mRefreshLayout.setEnableRefresh(true);
        }
        // Any empty page clears the whole list and goes back to page 1, even when it answers a
        // pull for a later page while earlier rows are shown.
        if (CollectionUtils.isEmpty(listVO.getRecords())) {
            isFirstRequest = true;
            page = 1;
            list.clear();
            remindAdapter.notifyDataSetChanged();
            return;
        }
        // Refresh mode empties the list first, so the new page replaces the old rows instead of
        // adding to them.
        if (isRefresh) {
            list.clear();
        }
        // Inserting at index 0 keeps the batch in its own order but places it above every row
        // already shown.
        list.addAll(0, listVO.getRecords());
        remindAdapter.notifyDataSetChanged();
        if (isFirstRequest) {
            // Index records.size() - 1 is the last row of the new batch: after a refresh that is
            // the bottom of the list, and after a pull it is the row just above the earlier
            // content. For 20 new records it scrolls to index 19.
            mRecyclerView.scrollToPosition(listVO.getRecords().size() - 1);
        }
        isFirstRequest = false;
    }

    /**
     * A failure clears all rows and resets paging, so the empty view appears and the next pull
     * starts again at page 1.
     */
    @Override
    public void requestListFailure() {
        isFirstRequest = true;
        page = 1;
        list.clear();
        remindAdapter.notifyDataSetChanged();
    }

    /**
     * Updates the row locally instead of reloading: writing 3 or 4 into approveUserStatus and
     * calling notifyItemChanged makes convert hide the buttons and show the agreed or rejected
     * label. The event is then posted to the default EventBus under REFRESH_WAIT_DEAL.
     */
    @Override
    public void updateStatusSuccess() {
        if (isAgree) {
            list.get(clickPos).setApproveUserStatus(3);
        } else {
            list.get(clickPos).setApproveUserStatus(4);
        }
        remindAdapter.notifyItemChanged(clickPos);
        EventBusMode eventBusMode = new EventBusMode<>(EventBusType.REFRESH_WAIT_DEAL);
        EventBus.getDefault().post(eventBusMode);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == mImgBack.getId()) {
            finish();
        } else if (v.getId() == mImgSelect.getId()) {
            // Request code 1 is matched in onActivityResult. With no filter set, String.valueOf on
            // the null Long passes the text "null" as approvalTypeId.
            Intent intent = new Intent();
            intent.putExtra("isShowStatus", false);
            intent.putExtra("approvalTypeId", String.valueOf(approveTypeId));
            startActivityForResult(intent, FilterActivity.class, 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled filter screen leaves the filter and the list
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    String approvalTypeId = data.getStringExtra("approvalTypeId");
                    // An empty id clears the filter and shows the unchecked icon; any other value
                    // must parse as a long.
                    if (TextUtils.isEmpty(approvalTypeId)) {
                        this.approveTypeId = null;
                        setFilterImage(false);
                    } else {
                        this.approveTypeId = Long.parseLong(approvalTypeId);
                        setFilterImage(true);
                    }

                    // A filter change always starts over at page 1 in refresh mode.
                    page = 1;
                    requestList(true, true);
                    break;
            }
        }
    }

    /**
     * The icon shows whether a type filter is active.
     */
    private void setFilterImage(boolean isChecked) {
        if (isChecked) {
            mImgSelect.setImageResource(R.drawable.ic_approval_shaixuan_checked);
        } else {
            mImgSelect.setImageResource(R.drawable.ic_approval_shaixuan);
        }
    }

    /**
     * Row adapter over the activity's list; onItemClick is the route the nested synopsis lists use
     * to report a tap on their parent row.
     */
    private class RemindAdapter extends BaseQuickAdapter<ApproveRemindVO.ListBean, BaseViewHolder> {
        private OnItemClick onItemClick;

        public RemindAdapter() {
            super(R.layout.app_message_item_approve_remind);
        }

        public void setOnItemClick(OnItemClick onItemClick) {
            this.onItemClick = onItemClick;
        }

        @Override
        protected void convert(BaseViewHolder helper, ApproveRemindVO.ListBean item) {
            ConstraintLayout constraintLayout = helper.getView(R.id.constraintLayout);
            ConstraintLayout right_button_layout = helper.getView(R.id.right_button_layout);
            ConstraintLayout comment_constraintLayout = helper.getView(R.id.comment_constraintLayout);
            ConstraintLayout urge_constraint_layout = helper.getView(R.id.urge_constraint_layout);

            constraintLayout.setVisibility(View.GONE);
            right_button_layout.setVisibility(View.GONE);
            comment_constraintLayout.setVisibility(View.GONE);
            urge_constraint_layout.setVisibility(View.GONE);

            // For approval rows, approveMessageType 1 gets the agree and reject area, 2 a result
            // badge, 3 a status-only badge and 4 the comment section; any other value leaves only
            // the time set.
            if (item.getDataType() == 0) {
                //审批
                helper.setText(R.id.tv_time, item.getDisplayCreateTime());
                //根据状态显示
                switch (item.getApproveMessageType()) {
                    case 1:
                        //有审批权限，需要给出同意和拒绝按钮
                        constraintLayout.setVisibility(View.VISIBLE);
                        TextView tv_result = helper.getView(R.id.tv_result);
                        TextView tv_reject = helper.getView(R.id.tv_reject);
                        TextView tv_agree = helper.getView(R.id.tv_agree);
                        // The result text and both buttons are hidden again before the status
                        // decides what to show, for the same recycling reason.
                        tv_result.setVisibility(View.GONE);
                        tv_reject.setVisibility(View.GONE);
                        tv_agree.setVisibility(View.GONE);

                        TextView constraint_title = helper.getView(R.id.constraintLayout_title);
                        RecyclerView recyclerView = helper.getView(R.id.constraintLayout_recyclerView);
                        // Every bind creates a new ChildAdapter for the nested list.
                        BaseUtils.initRecyclerView(mContext, recyclerView);
                        ChildAdapter childAdapter = new ChildAdapter(0);
                        // The position is read when the click happens, so it follows the row even
                        // if it has moved since binding.
                        childAdapter.setOnItemClickListener((adapter, view, position) -> {
                            onItemClick.onClick(helper.getAdapterPosition());
                        });
                        recyclerView.setAdapter(childAdapter);
                        childAdapter.setNewData(item.getApproveSynopsis());
                        constraint_title.setText(item.getMessageTitle());
                        // The user's own status is checked before the overall status: 0 shows the
                        // buttons, 2 shows the server text, and 3 or 4 show fixed labels. Only
                        // after those does approveStatus 5 show the revoked label, so user status
                        // 3 with approveStatus 5 still shows the agreed label; any other
                        // combination shows nothing.
                        if (item.getApproveUserStatus() == 0) {
                            tv_reject.setVisibility(View.VISIBLE);
                            tv_agree.setVisibility(View.VISIBLE);
                            // Registering these ids is what routes their clicks to the child click
                            // listener set in initListener.
                            helper.addOnClickListener(R.id.tv_reject)
                                    .addOnClickListener(R.id.tv_agree);
                        } else if (item.getApproveUserStatus() == 2) {
                            tv_result.setVisibility(View.VISIBLE);
                            tv_result.setText(item.getShowApproveUserStatus());
                        } else if (item.getApproveUserStatus() == 3) {
                            tv_result.setVisibility(View.VISIBLE);
                            tv_result.setText("已同意");
                        } else if (item.getApproveUserStatus() == 4) {
                            tv_result.setVisibility(View.VISIBLE);
                            tv_result.setText("已拒绝");
                        } else if (item.getApproveStatus() == 5) {
                            tv_result.setVisibility(View.VISIBLE);
                            tv_result.setText("已撤销");
                        }
                        break;
                    case 2:
                        //审批结果txt
                        right_button_layout.setVisibility(View.VISIBLE);
                        TextView right_button_layout_status = helper.getView(R.id.right_button_layout_status);
                        TextView right_button_layout_title = helper.getView(R.id.right_button_layout_title);
                        RecyclerView right_recyclerView = helper.getView(R.id.right_button_layout_recyclerView);
                        BaseUtils.initRecyclerView(mContext, right_recyclerView);
                        ChildAdapter right_childAdapter = new ChildAdapter(0);
                        right_childAdapter.setOnItemClickListener((adapter, view, position) -> {
                            onItemClick.onClick(helper.getAdapterPosition());
                        });
                        right_recyclerView.setAdapter(right_childAdapter);
                        right_childAdapter.setNewData(item.getApproveSynopsis());
                        right_button_layout_status.setVisibility(View.VISIBLE);
                        right_button_layout_title.setText(item.getMessageTitle());
                        // Statuses 3, 4 and 5 get a label, a text colour and a background; 1, 2
                        // and any other value make the badge INVISIBLE, which keeps its space,
                        // unlike GONE.
                        switch (item.getApproveStatus()) {
                            case 3:
                                right_button_layout_status.setText("已同意");
                                right_button_layout_status.setTextColor(BaseUtils.getColor(mContext, R.color.color7CC384));
                                right_button_layout_status.setBackgroundResource(R.drawable.shape_approval_agree);
                                break;
                            case 4:
                                right_button_layout_status.setText("已拒绝");
                                right_button_layout_status.setTextColor(BaseUtils.getColor(mContext, R.color.colorE98E46));
                                right_button_layout_status.setBackgroundResource(R.drawable.shape_approval_reject);
                                break;
                            case 5:
                                right_button_layout_status.setText("已撤销");
                                right_button_layout_status.setTextColor(BaseUtils.getColor(mContext, R.color.color606266));
                                right_button_layout_status.setBackgroundResource(R.drawable.shape_approval_cancel);
                                break;
                            case 1:
                            case 2:
                            default:
                                right_button_layout_status.setVisibility(View.INVISIBLE);
                                break;
                        }
                        break;
                    case 3:
                        //只有状态显示
                        right_button_layout.setVisibility(View.VISIBLE);
                        TextView right_button_layout_status2 = helper.getView(R.id.right_button_layout_status);
                        TextView right_button_layout_title2 = helper.getView(R.id.right_button_layout_title);
                        RecyclerView right_recyclerView2 = helper.getView(R.id.right_button_layout_recyclerView);
                        BaseUtils.initRecyclerView(mContext, right_recyclerView2);
                        ChildAdapter right_childAdapter2 = new ChildAdapter(0);
                        right_childAdapter2.setOnItemClickListener((adapter, view, position) -> {
                            onItemClick.onClick(helper.getAdapterPosition());
                        });
                        right_recyclerView2.setAdapter(right_childAdapter2);
                        right_childAdapter2.setNewData(item.getApproveSynopsis());
                        right_button_layout_status2.setVisibility(View.VISIBLE);
                        right_button_layout_title2.setText(item.getMessageTitle());
                        // Only status 5 shows the revoked badge; any other status, 4 included,
                        // shows the agreed badge.
                        if (item.getApproveStatus() == 5) {
                            right_button_layout_status2.setText("已撤销");
                            right_button_layout_status2.setTextColor(BaseUtils.getColor(mContext, R.color.color606266));
                            right_button_layout_status2.setBackgroundResource(R.drawable.shape_approval_cancel);
                        } else {
                            right_button_layout_status2.setText("已同意");
                            right_button_layout_status2.setTextColor(BaseUtils.getColor(mContext, R.color.color7CC384));
                            right_button_layout_status2.setBackgroundResource(R.drawable.shape_approval_agree);
                        }
                        break;
                    case 4:
                        //评论显示
                        comment_constraintLayout.setVisibility(View.VISIBLE);
                        TextView comment_title = helper.getView(R.id.comment_title);
                        RecyclerView comment_recyclerView = helper.getView(R.id.comment_recyclerView);
                        BaseUtils.initRecyclerView(mContext, comment_recyclerView);
                        // Type 1 lets each comment line wrap to three lines instead of one.
                        ChildAdapter comment_childAdapter = new ChildAdapter(1);
                        comment_childAdapter.setOnItemClickListener((adapter, view, position) -> {
                            onItemClick.onClick(helper.getAdapterPosition());
                        });
                        comment_recyclerView.setAdapter(comment_childAdapter);
                        comment_childAdapter.setNewData(item.getApproveSynopsis());
                        comment_title.setText(item.getMessageTitle());
                        break;
                }
            } else if (item.getDataType() == 1) {
                urge_constraint_layout.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_time, item.getDisplayCreateTime());
                TextView urgeTitle = helper.getView(R.id.tv_urge_title);
                urgeTitle.setText(item.getMessageTitle());
                SimpleDraweeView draweeView = helper.getView(R.id.draweeView);
                TextView tvUrgeMessage = helper.getView(R.id.tv_urge_item_urge_message);
                LinearLayout clUrgeMessageLayout = helper.getView(R.id.cl_urge_message_layout);
                TextView originApprovalTitle = helper.getView(R.id.tv_urge_origin_approval_title);
                RecyclerView recyclerView = helper.getView(R.id.rv_urge_item_urge_message);

                clUrgeMessageLayout.setVisibility(View.VISIBLE);
                tvUrgeMessage.setVisibility(View.VISIBLE);
                draweeView.setImageResource(R.drawable.ic_oa_urge_title_icon);
                tvUrgeMessage.setText(TextUtils.isEmpty(item.getUrgeTitle()) ? "" : item.getUrgeTitle());
                originApprovalTitle.setText(TextUtils.isEmpty(item.getApproveTitle()) ? "" : item.getApproveTitle());
                ChildAdapter childAdapter = new ChildAdapter(0);
                clUrgeMessageLayout.setOnClickListener(v -> {
                    jumpToApprovalDetail(helper.getAdapterPosition());
                });
                childAdapter.setOnItemClickListener((adapter, view, position) -> {
                    jumpToApprovalDetail(helper.getAdapterPosition());
                });
                // This nested list gets a plain LinearLayoutManager instead of
                // BaseUtils.initRecyclerView.
                recyclerView.setLayoutManager(new LinearLayoutManager(ApproveRemindActivity.this.getContext()));
                recyclerView.setAdapter(childAdapter);
                childAdapter.setNewData(item.getApproveSynopsis());

            } else if (item.getDataType() == 2) {
                urge_constraint_layout.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_time, item.getDisplayCreateTime());
                TextView urgeTitle = helper.getView(R.id.tv_urge_title);
                urgeTitle.setText(item.getMessageTitle());
                SimpleDraweeView draweeView = helper.getView(R.id.draweeView);
                TextView tvUrgeMessage = helper.getView(R.id.tv_urge_item_urge_message);
                LinearLayout clUrgeMessageLayout = helper.getView(R.id.cl_urge_message_layout);

                clUrgeMessageLayout.setVisibility(View.GONE);
                tvUrgeMessage.setVisibility(View.VISIBLE);
                draweeView.setImageResource(R.drawable.ic_oa_urge_title_icon);
                tvUrgeMessage.setText(item.getCommentContent());
                BaseUtils.setTextColor(tvUrgeMessage, ("评论内容:" + item.getCommentContent()));

            }
        }
    }

    /**
     * Renders one synopsis string per line: type 0 keeps each line to one line, and any other type
     * allows up to three, with an ellipsis at the end in both cases.
     */
    private class ChildAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        private int type;

        public ChildAdapter(int type) {
            super(R.layout.app_message_item_child_approve);
            this.type = type;
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            TextView tv_content = helper.getView(R.id.tv_content);
            if (type == 0) {
                tv_content.setSingleLine(true);
            } else {
                tv_content.setMaxLines(3);
            }
            tv_content.setEllipsize(TextUtils.TruncateAt.END);
            BaseUtils.setTextColor(tv_content, item);
        }
    }

    /**
     * Lets a nested list report its parent row's position back to the activity.
     */
    private interface OnItemClick {
        void onClick(int pos);
    }

}
