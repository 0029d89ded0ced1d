/*
 * Shows one tab of staff contracts as a paged, refreshable list and opens a contract's detail
 * screen when a row is tapped. The tab index from the arguments picks a contract status.
 * requestList builds a page query from that status, the current page and any search keyword, then
 * hands it to the presenter. The reply comes back through requestListSuccess, which replaces or
 * appends rows and decides whether more pages can load. Refresh, load-more and search events each
 * set page before calling requestList, so page must be correct before any request.
 */
package com.brarerix.hrm.labor_relation_manager.list;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.hrm.R;
import com.brarerix.hrm.RosterConstant;
import com.brarerix.hrm.event.KeyEventBus;
import com.brarerix.hrm.labor_relation_manager.contract_manager.ContractEmployInfoAdapter;
import com.brarerix.hrm.labor_relation_manager.detail.ContractDetailActivity;
import com.brarerix.hrm.model.ContractData;
import com.brarerix.hrm.model.PageStaffContractDTO;
import com.brarerix.hrm.model.PageUtilOfStaffContractVO;
import com.brarerix.mvp.BaseMVPFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 合同
 */
public class ContractListFragment extends BaseMVPFragment<ContractListManagerContract.View, ContractListManagerPresenter> implements ContractListManagerContract.View, View.OnClickListener, OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRvStaffContract;
    private ContractEmployInfoAdapter employInfoAdapter;
    /**
     * Tab index from the "flag" argument: tabs 0, 1 and 2 map to a contract status in requestList,
     * and any other value sends status 0.
     */
    private int currentTab = 0;
    /**
     * One-based page number sent with each request; requestListSuccess treats page 1 as a fresh
     * list and any higher page as an append.
     */
    private int page = 1;
    private int pageSize = 10;

    private List<ContractData> mEmployeeList = new ArrayList<>();

    /**
     * Stores the tab index under "flag", which initBundle reads back.
     */
    public static ContractListFragment newInstance(int flag) {
        ContractListFragment fragment = new ContractListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The tab is read before initData makes the first request (onViewCreated comes after it).
     */
    @Override
    public void initBundle() {
        currentTab = getArguments() == null ? 0 : getArguments().getInt("flag");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // The search-key subscriber is registered only when arguments exist, and newInstance
        // always supplies them.
        if (bundle == null) return;
        EventBus.getDefault().register(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.hrm_fragment_contract_list_layout;
    }

    @Override
    protected void initView(View rootView) {
        mRefreshLayout = rootView.findViewById(R.id.smartRefreshLayout);
        mRvStaffContract = rootView.findViewById(R.id.rv_staff_contract);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // A new list is created and given to the adapter; requestListSuccess later clears and
        // extends this same field before notifying the adapter.
        mEmployeeList = new ArrayList<>();
        employInfoAdapter = new ContractEmployInfoAdapter();
        employInfoAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.hrm_layout_empty_view,
                mRefreshLayout, false));
        employInfoAdapter.setOnItemClickListener(this);
        mRvStaffContract.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvStaffContract.setAdapter(employInfoAdapter);
        employInfoAdapter.setFooterView(BaseUtils.getFooterView(getContext(), mRvStaffContract));
        employInfoAdapter.setNewData(mEmployeeList);
        // First load, for page 1, with no progress dialog.
        requestList(false);
    }

    private void requestList(boolean progress) {
        PageStaffContractDTO pageStaffContractDTO = new PageStaffContractDTO();
        pageStaffContractDTO.setPageNo(page);
        pageStaffContractDTO.setPageSize(pageSize);
        // An empty key leaves the keyword unset, so the query is not filtered.
        if (!TextUtils.isEmpty(key))
            pageStaffContractDTO.setKeyword(key);
        int status = 0;
        switch (currentTab) {
            case 0:
                status = RosterConstant.ContractStatusEnum.ABOUT_TO_EXPIRE.getCode();
                break;
            case 1:
                status = RosterConstant.ContractStatusEnum.ONGOING.getCode();
                break;
            case 2:
                status = RosterConstant.ContractStatusEnum.TERMINATION.getCode();
                break;
            default:
                break;
        }
        pageStaffContractDTO.setContractStatus(status);
        mPresenter.requestList(mRefreshLayout, progress, pageStaffContractDTO);
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is advanced before the request so that the reply is appended; for example,
        // after page 2 this asks for page 3.
        page++;
        requestList(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes requestListSuccess clear the old rows.
        page = 1;
        requestList(false);
    }

    @Override
    public void onClick(View v) {

    }

    private String key = "";

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Ignores clicks when there are no rows, or when the position equals the row count and so
        // has no entry in mEmployeeList.
        if (CollectionUtils.isEmpty(mEmployeeList) || i == mEmployeeList.size()) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("user_id", mEmployeeList.get(i).getUserId());
        intent.setClass(getActivity(), ContractDetailActivity.class);
        startActivity(intent);
    }

    @Override
    public void requestListSuccess(PageUtilOfStaffContractVO data) {
        // A reply for page 1 replaces the existing rows; later pages append.
        if (1 == page) {
            mEmployeeList.clear();
        }
        // Load-more starts disabled and is turned back on only while pages remain. With 3 total
        // pages, a reply for page 2 enables it and a reply for page 3 leaves it off. A null reply
        // also leaves it off.
        mRefreshLayout.setEnableLoadMore(false);
        if (data != null) {
            if (CollectionUtils.isNotEmpty(data.getList())) {
                mEmployeeList.addAll(data.getList());
            }
            if (page < data.getTotalPages()) {
                mRefreshLayout.setEnableLoadMore(true);
            }
        }
        employInfoAdapter.notifyDataSetChanged();
    }

    /**
     * Runs on the main thread when a search key is posted; it stores the key and reloads from page
     * 1, so earlier results are cleared.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSeachKey(KeyEventBus bus) {
        key = bus.getKey();
        page = 1;
        requestList(false);
    }

}
