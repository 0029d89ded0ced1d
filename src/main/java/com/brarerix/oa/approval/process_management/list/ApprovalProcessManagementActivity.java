/*
 * Shows a pull-to-refresh, paged list of approval processes with swipe menus to edit or delete
 * each row, a tap to open its details and an add button. requestList sets the page number and asks
 * the presenter to load that page. The presenter calls back into pageApproveProcess, which merges
 * the page into list, redraws the adapter and turns load-more on or off. Each onResume reloads
 * page 1 with a progress dialog, while pull-to-refresh and load-more reload without one. Deletion
 * goes from a confirm dialog through the presenter to deleteApproveProcess, which removes the row
 * at the position captured at swipe time.
 */
package com.brarerix.oa.approval.process_management.list;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.brarerix.base.model.PageUtil;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.OAUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.approval.process_management.create.CreateApprovalProcessActivity;
import com.brarerix.oa.approval.process_management.detail.ApprovalProcessDetailActivity;
import com.brarerix.oa.model.request.approval.PageApproveProcessDTO;
import com.brarerix.oa.model.result.approval.PageApprovalProcessResult;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 审批流程管理
 */
public class ApprovalProcessManagementActivity extends BaseMVPActivity<ApprovalProcessManagementContract.View, ApprovalProcessManagementPresenter> implements ApprovalProcessManagementContract.View, View.OnClickListener, SwipeMenuCreator, OnItemMenuClickListener, OnItemClickListener, OnRefreshLoadMoreListener {
    /**
     * One request object is reused for every page; only its page number is changed before each
     * request.
     */
    private PageApproveProcessDTO pageApproveProcessDTO = new PageApproveProcessDTO();
    /**
     * 1-based number of the page last requested: reset to 1 on refresh and raised by one before
     * each load-more request.
     */
    private int pageNo = 1;
    private ApprovalProcessManagementAdapter approvalProcessManagementAdapter;
    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Rows shown in the list; the click handlers index into it with the adapter position.
     */
    private List<PageApprovalProcessResult> list = new ArrayList<>();
    private ImageView mIvAdd;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_approval_process_management;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.oa_approval_process_management);
    }

    @Override
    protected void initView() {
        SwipeRecyclerView swipeRecyclerView = findViewById(R.id.swipeRecyclerView);
        mSmartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        mIvAdd = findViewById(R.id.iv_add);

        swipeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        swipeRecyclerView.setSwipeMenuCreator(this);
        swipeRecyclerView.setOnItemMenuClickListener(this);
        swipeRecyclerView.setOnItemClickListener(this);

        swipeRecyclerView.setItemAnimator(new DefaultItemAnimator());

        approvalProcessManagementAdapter = new ApprovalProcessManagementAdapter();
        // The empty view appears when the adapter has no rows, for example when page 1 comes back
        // empty.
        approvalProcessManagementAdapter.setEmptyView(OAUtils.getEmptyView(this, false, getString(R.string.base_empty_no_data)));

        swipeRecyclerView.setAdapter(approvalProcessManagementAdapter);
    }

    @Override
    protected void initData() {
        // Hands this same list to the adapter; later code changes list and then only notifies the
        // adapter, so the rows must come from this instance.
        approvalProcessManagementAdapter.setNewData(list);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and again on each return from the create, edit or detail screens, so
        // changes made there appear.
        requestList(true, true);
    }

    private void requestList(boolean isRefresh, boolean showProgress) {
        // A refresh empties the rows before the request, so the list is blank until page 1
        // arrives.
        if (isRefresh) {
            pageNo = 1;
            list.clear();
        } else {
            pageNo++;
        }
        pageApproveProcessDTO.setPageNo(pageNo);
        mPresenter.pageApproveProcess(pageApproveProcessDTO, mSmartRefreshLayout, showProgress);
    }

    @Override
    protected void initListener() {
        mIvAdd.setOnClickListener(this);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void onClick(View v) {
        // The "status" extra is false when creating and true when editing, where the row's id is
        // sent with it.
        if (v.getId() == mIvAdd.getId()) {
            // 添加
            Intent intent = new Intent();
            intent.putExtra("status", false);
            startActivity(intent, CreateApprovalProcessActivity.class);
        }
    }

    @Override
    public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
        // 编辑
        SwipeMenuItem editItem = new SwipeMenuItem(this)
                .setImage(R.drawable.ic_swipe_edit)
                .setHeight(DensityUtils.dpToPx(this, 60))
                .setWidth(DensityUtils.dpToPx(this, 40));
        // The edit item is added first, so it has menu position 0 and delete has position 1;
        // onItemClick for menus depends on this order.
        rightMenu.addMenuItem(editItem);
        // 删除
        SwipeMenuItem deleteItem = new SwipeMenuItem(this)
                .setImage(R.drawable.ic_swipe_delete)
                .setHeight(DensityUtils.dpToPx(this, 60))
                .setWidth(DensityUtils.dpToPx(this, 60));
        rightMenu.addMenuItem(deleteItem);
    }

    @Override
    public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        PageApprovalProcessResult result = list.get(adapterPosition);
        if (result == null) {
            return;
        }
        Long id = result.getId();
        // Rows without an id, or with id 0, can't be edited, deleted or opened, so swipes and taps
        // on them do nothing.
        if (id == null || id == 0) {
            return;
        }
        // Position 0 is the edit item; any other position is delete, which runs only after the
        // user confirms the warning dialog.
        if (menuBridge.getPosition() == 0) {
            // 编辑
            Intent intent = new Intent();
            intent.putExtra("id", id);
            intent.putExtra("status", true);
            startActivity(intent, CreateApprovalProcessActivity.class);
        } else {
            //删除
            DialogUtils.showWarningDialog(this, getString(R.string.oa_approval_are_you_sure_you_want_to_delete_the_approval_process),
                    getString(R.string.sure), getString(R.string.cancel), () -> mPresenter.deleteApproveProcess(id, adapterPosition));
        }
    }

    @Override
    public void onItemClick(View itemView, int position) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        PageApprovalProcessResult result = list.get(position);
        if (result == null) {
            return;
        }
        Long id = result.getId();
        if (id == null || id == 0) {
            return;
        }
        // 详情
        Intent intent = new Intent();
        intent.putExtra("id", id);
        startActivity(intent, ApprovalProcessDetailActivity.class);
    }

    @Override
    public void pageApproveProcess(PageUtil<PageApprovalProcessResult> response) {
        if (response == null) {
            approvalProcessManagementAdapter.notifyDataSetChanged();
            return;
        }
        List<PageApprovalProcessResult> list = response.getList();
        // A missing or empty page leaves the load-more state untouched; the adapter is still told
        // of any rows a refresh cleared.
        if (CollectionUtils.isEmpty(list)) {
            approvalProcessManagementAdapter.notifyDataSetChanged();
            return;
        }
        // A page-1 result replaces whatever rows are present when it arrives.
        if (pageNo == 1) {
            this.list.clear();
        }
        this.list.addAll(list);

        approvalProcessManagementAdapter.notifyDataSetChanged();

        // Load-more stays on until the last page is shown: with 3 total pages, pageNo 2 leaves it
        // on and pageNo 3 turns it off.
        mSmartRefreshLayout.setEnableLoadMore(!(response.getTotalPages() == pageNo));
    }


    @Override
    public void deleteApproveProcess(int position) {
        // Removes the row at the position captured when the swipe menu was used.
        approvalProcessManagementAdapter.remove(position);
        ToastUtils.show(getString(R.string.oa_successfully_deleted));
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // No progress dialog here or on refresh, unlike onResume.
        requestList(false, false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        requestList(true, false);
    }
}
