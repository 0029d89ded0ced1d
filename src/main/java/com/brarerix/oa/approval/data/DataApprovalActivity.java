/*
 * Shows a paged list of approvals, either pending (type 0) or already handled (type 1), with an
 * optional approval-type filter, pull-to-refresh, load-more and inline agree and reject buttons.
 * initData reads the intent, asks the presenter for counts and builds the adapter, then
 * requestList sends the current page and filter; the presenter answers through onSuccess or
 * onFailure, which fill the shared list and update the header, count text and load-more state.
 * page, currentPosition and the filter fields are shared by refresh, load-more, filter results,
 * EventBus events and the action handlers. The screen subscribes to EventBus in initView so that a
 * detail screen opened with request code 8 can report its outcome, and it posts REFRESH_WAIT_DEAL
 * when destroyed.
 */
package com.brarerix.oa.approval.data;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.network.HttpFailure;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.approval.ApprovalDialog;
import com.brarerix.oa.approval.PageRouterUtils;
import com.brarerix.oa.approval.approval_fragment.ApprovalListAdapter;
import com.brarerix.oa.model.request.approval.DataApproveListDTO;
import com.brarerix.oa.model.request.approval.UpdateApproveStatusDTO;
import com.brarerix.oa.model.request.approval.UpdateCustomApproveStatusDTO;
import com.brarerix.oa.model.result.approval.ApprovalListNumVO;
import com.brarerix.oa.model.result.approval.WaitMyApproveVO;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DataApprovalActivity extends BaseMVPActivity<DataApprovalContract.View, DataApprovalPresenter> implements DataApprovalContract.View, View.OnClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener{

    private TextView mTvFilterText;
    private ImageView mIvDelete;
    private RelativeLayout mRlFilter;
    private TextView mTvSearchText;
    private RelativeLayout mRlSearchBar;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Page numbers start at 1; refresh, filter changes and completed actions reset it to 1,
     * load-more adds one before requesting, and onFailure takes one back.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * A null or empty id means no filter; any other value must parse as a long in requestList.
     */
    private String approvalTypeId;
    private String approvalTypeName;
    //0待处理审批；1已处理审批
    private int type;

    private TextView mTvTitleType;
    private String mDate;
    private TextView mTvDate;
    /**
     * Row last opened or acted on, recorded before jumping to details so refreshList can update or
     * remove that row when the detail screen reports back.
     */
    private int currentPosition;
    private int mTotalCount;
    /**
     * List backing the rows: onSuccess clears or extends it, and jump2Detail, onItemChildClick and
     * the update methods index it by adapter position.
     */
    private List<WaitMyApproveVO.ListBean> list = new ArrayList<>();

    private ApprovalListAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_data_activity_approval;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        mTvFilterText = (TextView) findViewById(R.id.tv_filter_text);
        mIvDelete = (ImageView) findViewById(R.id.iv_delete);
        mRlFilter = (RelativeLayout) findViewById(R.id.rl_filter);
        mTvSearchText = (TextView) findViewById(R.id.tv_search_text);
        mRlSearchBar = (RelativeLayout) findViewById(R.id.rl_search_bar);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        mTvTitleType = (TextView) findViewById(R.id.tv_details);
        mTvDate = (TextView) findViewById(R.id.tv_date);
    }

    @Override
    protected void initData() {
        // type must be read from the intent before initRecycler, because it chooses the adapter
        // variant and the header text.
        getIntentData();
        mPresenter.getMsgCount();
        initRecycler();
    }

    private void getIntentData() {
        mDate = getIntent().getStringExtra("start_time");
        type = getIntent().getIntExtra("type", 0);
        // The header shows a count of 0 until the first onSuccess replaces it with the server
        // total.
        if(type == 0)
            mTvTitleType.setText("待处理审批(0)");
        else
            mTvTitleType.setText("已处理审批(0)");
        mTvDate.setText(mDate);
    }

    @Override
    protected void initListener() {
        getTopbarView().rightIcon(R.drawable.ic_shaixuan).rightIcon(v -> filter());
        mIvDelete.setOnClickListener(this);
    }

    private void initRecycler() {
        // Both adapter variants record the clicked position and open the detail screen; only the
        // pending list is built with the extra argument 1.
        if (type == 0) {
            mAdapter = new ApprovalListAdapter(this, position -> {
                currentPosition = position;
                jump2Detail(position);
            }, 1);
        } else {
            mAdapter = new ApprovalListAdapter(this, position -> {
                currentPosition = position;
                jump2Detail(position);
            });
        }
        mAdapter.setEmptyView(OAUtils.getEmptyView(this, false, "暂无审批数据"));
        mAdapter.setFooterView(BaseUtils.getFooterView(this, mRecyclerView));
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        // Rows show up once onSuccess fills list and calls notifyDataSetChanged.
        mAdapter.setNewData(list);
        // Pull-to-refresh reloads page 1 without a progress dialog and also refreshes the counts.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            requestList(true, false);
            mPresenter.getMsgCount();
        });
        // Load-more increments page before requesting; a failed request is rolled back by
        // onFailure.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page++;
            requestList(false, false);
        });
        // The first load shows a progress dialog, unlike the later refresh and load-more requests.
        requestList(true, true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void filter() {
        Intent intent = new Intent(this, DataFilterActivity.class);
        intent.putExtra("approvalTypeId", approvalTypeId);
        startActivityForResult(intent, 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(EventBusMode eventBusMode) {
        // Request code 8 is the code jump2Detail passes to PageRouterUtils, so only outcomes from
        // detail screens opened here are handled.
        if (eventBusMode.getEventBusType() == EventBusType.REFRESH_APPROVE_LIST &&
                eventBusMode.getRequestCode() == 8) {
            mPresenter.getMsgCount();
            String msg = eventBusMode.getTempStr();
            // An empty message only refreshes the counts and leaves the list untouched.
            if (TextUtils.isEmpty(msg)) return;
            // On the handled list a revoked approval stays in place; its row is switched to status
            // 5 with the text "已撤销" and redrawn.
            if (type == 1 && TextUtils.equals(msg, "审批已撤销")) {//已处理页面，审批被撤销后
                mAdapter.getData().get(currentPosition).setApproveStatus(5);
                mAdapter.getData().get(currentPosition).setDisplayStatus("已撤销");
                mAdapter.notifyItemChanged(currentPosition);
            } else if (type == 0) {
                switch (msg) {
                    case "审批拒绝":
                    case "审批通过":
                    case "审批已撤销":
                        mAdapter.remove(currentPosition);
                        break;
                    default:
                        if (!msg.startsWith("等待我"))
                            mAdapter.remove(currentPosition);
                        break;
                }
                pullPage1();
            }
        }
    }

    /**
     * Reloads from page 1 without a progress dialog, so rows shifted by a removal are fetched
     * again.
     */
    private void pullPage1() {
        page = 1;
        requestList(true, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled filter screen leaves the current filter and list unchanged.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case 1:
                // With RESULT_OK the result intent is read without a null check, so the filter
                // screen must return one; a missing approvalTypeId extra counts as clearing the
                // filter.
                approvalTypeId = data.getStringExtra("approvalTypeId");
                approvalTypeName = data.getStringExtra("approvalTypeName");
                selectFilterSuccess();
                break;
        }
    }

    private void selectFilterSuccess() {
        // Clearing the filter resets the header and icon and reloads from page 1. A chosen type
        // also reloads from page 1.
        if (TextUtils.isEmpty(approvalTypeId)) {
            setFilterImage(false);
            mRlFilter.setVisibility(View.GONE);
            mTvFilterText.setText("已选择: ");
        } else {
            setFilterImage(true);
            if (!TextUtils.isEmpty(approvalTypeId)) {
                mRlFilter.setVisibility(View.VISIBLE);
                mTvFilterText.setText("已选择: " + approvalTypeName);
            } else {
                mRlFilter.setVisibility(View.GONE);
            }
        }
        page = 1;
        requestList(true, true);
    }

    /**
     * The search bar is hidden and its count reset before every request; onFailure may show it
     * again and onSuccess sets the real total.
     */
    private void requestList(boolean isRefresh, boolean isShowProgress) {
        mRlSearchBar.setVisibility(View.GONE);
        mTvSearchText.setText("搜索结果: 0条");
        DataApproveListDTO dto = new DataApproveListDTO();
        dto.setTeamId(SharedUtils.getCompanyId());
        // A chosen id becomes a one-element list, e.g. "12" gives [12]; a non-numeric id would
        // make Long.parseLong throw.
        if (TextUtils.isEmpty(approvalTypeId)) {
            dto.setApproveTypeIds(null);
        } else {
            List<Long> types = new ArrayList<>();
            types.add(Long.parseLong(approvalTypeId));
            dto.setApproveTypeIds(types);
        }
        dto.setPage(page);
        // The fourth argument, local cache, is always false here, so every page comes from the
        // network.
        mPresenter.requestList(mRefreshLayout, isRefresh, isShowProgress, false, type, dto);
    }

    @Override
    public void onClick(View v) {
        // Clearing the filter from the header does what selectFilterSuccess does for an empty id,
        // then reloads page 1 with progress.
        if (v.getId() == mIvDelete.getId()) {
            setFilterImage(false);
            approvalTypeId = null;
            approvalTypeName = null;
            mRlFilter.setVisibility(View.GONE);
            page = 1;
            requestList(true, true);
        }
    }

    public void setFilterImage(boolean flag) {
        getTopbarView().rightIcon(flag ? R.drawable.ic_shaixuan_checked : R.drawable.ic_shaixuan);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        currentPosition = position;
        //直接跳转页面
        jump2Detail(position);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is read from list, so position must match the adapter rows; an empty list or an
        // item without a type id does nothing.
        if (CollectionUtils.isEmpty(this.list))
            return;
        WaitMyApproveVO.ListBean item = this.list.get(position);
        if (TextUtils.isEmpty(item.getApproveTypeId()))
            return;
        if (view.getId() == R.id.tv_solution) {//拒绝
            // Type id "0" marks a custom approval and goes through the custom status update; every
            // other type id uses the standard update.
            if (TextUtils.equals("0", item.getApproveTypeId())) {
                updateCustomApproveStatus(position, false);
            } else
                updateApproveStatus(position, false);
        } else if (view.getId() == R.id.tv_agree) {//同意
            if (TextUtils.equals("0", item.getApproveTypeId())) {
                updateCustomApproveStatus(position, true);
            } else
                updateApproveStatus(position, true);
        } else if (view.getId() == R.id.draweeView) {//头像

        }
    }

    /**
     * Opens the detail page for the row's type and id with request code 8, which refreshList
     * checks when the outcome comes back.
     */
    private void jump2Detail(int position) {
        WaitMyApproveVO.ListBean approve = list.get(position);
        PageRouterUtils.startPage(this, approve.getApproveTypeId(), approve.getApproveId() + "", 8, false);
    }

    /**
     * The type parameter is the list type the presenter reports and controls the action buttons;
     * the header below uses this screen's own type field.
     */
    @Override
    public void onSuccess(int type, boolean isRefresh, boolean isCache, WaitMyApproveVO result) {
        if (result == null)
            return;
        if (type == 0) {
            mAdapter.setHaveButton(true);
        } else {
            mAdapter.setHaveButton(false);
        }
        mTvSearchText.setText("搜索结果: " + result.getTotal() + "条");
        // A refresh replaces the rows, while load-more appends the new page to the existing ones.
        if (isRefresh) {
            list.clear();
        }
        if (result.getList() != null) {
            list.addAll(result.getList());
        }
        mAdapter.notifyDataSetChanged();
        // Load-more is turned off once the current page reaches the server's page count, e.g. page
        // 3 with 3 pages disables it and page 2 with 3 pages keeps it on.
        if (page >= result.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
        mTotalCount = result.getTotal();
        if (this.type == 0)
            mTvTitleType.setText("待处理审批(" + result.getTotal() + ")");
        else
            mTvTitleType.setText("已处理审批(" + result.getTotal() + ")");
    }

    @Override
    public void onFailure(boolean showContent, int code) {
        // A failed load-more gives its page back so that the next attempt asks for it again.
        if (page > 1)
            page--;
        mTvSearchText.setText("搜索结果: 0条");
        if (showContent) {
            mRlSearchBar.setVisibility(View.VISIBLE);
        }
        // Only the no-data code empties the list; any other failure keeps the rows already shown.
        if (code == HttpFailure.RESULT_APPROVAL_LIST_NO_DATA_CODE) {
            list.clear();
            mAdapter.notifyDataSetChanged();
        }
    }

    private void updateApproveStatus(final int position, boolean isAgree) {
        UpdateApproveStatusDTO dto = new UpdateApproveStatusDTO();
        dto.setApproveType(list.get(position).getApproveTypeId());
        dto.setApproveId(list.get(position).getApproveId());
        dto.setUpdateBy(SharedUtils.getUserId());
        // Standard approvals send status 3 to agree and 4 to reject; agreeing goes straight to the
        // presenter, while rejecting goes through ApprovalDialog, whose callback shows a toast,
        // refreshes counts, removes the row and reloads page 1.
        dto.setApproveStatus(isAgree ? 3 : 4);
        if (isAgree) {
            mPresenter.requestAgree(dto, position);
        } else {
            ApprovalDialog dialog = new ApprovalDialog(this);
            dialog.updateApproveStatus(dto, new ApprovalDialog.OnUpdateListener() {
                @Override
                public void onUpdate() {
                    ToastUtils.show("审批已拒绝");
                    mPresenter.getMsgCount();
                    mAdapter.remove(position);
                    pullPage1();
                }
            });
            dialog.show();
        }
    }

    private void updateCustomApproveStatus(final int position, boolean isAgree) {
        UpdateCustomApproveStatusDTO dto = new UpdateCustomApproveStatusDTO();
        // Custom approvals use status 1 to agree and 0 to reject, and also send the row's task id;
        // the split between the presenter and the dialog matches updateApproveStatus.
        dto.setStatus(isAgree ? 1 : 0);
        dto.setApproveId(list.get(position).getApproveId() + "");
        dto.setTaskId(list.get(position).getTaskId());
        if (isAgree) {
            mPresenter.requestCustomAgree(dto, position);
        } else {
            ApprovalDialog dialog = new ApprovalDialog(getContext());
            dialog.updateCustomApproveStatus(dto, () -> {
                ToastUtils.show("审批已拒绝");
                mPresenter.getMsgCount();
                mAdapter.remove(position);
                pullPage1();
            });
            dialog.show();
        }
    }

    @Override
    public void requestAgreeSuccess(int position) {
        ToastUtils.show("审批已同意");
        mPresenter.getMsgCount();
        mAdapter.remove(position);
        pullPage1();
    }

    @Override
    public void showMsgCount(ApprovalListNumVO vo) {

    }

    @Override
    protected void onDestroy() {
        //刷新代办消息
        EventBusMode<String> eventBusMode = new EventBusMode<>(EventBusType.REFRESH_WAIT_DEAL);
        EventBus.getDefault().post(eventBusMode);
        super.onDestroy();
    }

    @Override
    protected String setTopBarTitle() {
        return "审批";
    }
}
