/*
 * Shows one tab of the position list, chosen by the "flag" argument, and pages through it with
 * pull-to-refresh and load-more. Refresh, load-more and a successful return from the open or
 * detail screens all go through search, which sets the page and calls requestList. requestList
 * writes the filters and the tab's status into the shared requestDTO and hands it to the
 * presenter. requestListSuccess then rebuilds or extends mList and toggles load-more. Begin and
 * close confirm in a dialog and save the new status, after which requestSaveSuccess drops or
 * updates that row.
 */
package com.brarerix.hrm.recruitment_management.position.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.WarnDialog;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DialogUtils;
import com.brarerix.base.utils.ShareUtil;
import com.brarerix.base.utils.ToastNewUtils;
import com.brarerix.hrm.R;
import com.brarerix.hrm.model.PageEmployJobDTO;
import com.brarerix.hrm.model.recruit.PositionManagerVO;
import com.brarerix.hrm.recruitment_management.position.PositionCheckActivity;
import com.brarerix.hrm.recruitment_management.position.PositionOpenActivity;
import com.brarerix.hrm.recruitment_management.resume_management.SharePositionActivity;
import com.brarerix.mvp.BaseMVPFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class PositionListFragment extends BaseMVPFragment<MyPositionListContract.View, PositionListPresenter> implements MyPositionListContract.View, View.OnClickListener, OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener {


    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRvStaffContract;

    private PositionInfoAdapter employInfoAdapter;

    /**
     * Reused for every request, so keyword, hire type, charge ids and status set once carry over
     * to later pages and refreshes.
     */
    PageEmployJobDTO requestDTO = new PageEmployJobDTO();

    /**
     * Tab index from the "flag" argument; it picks the status filter and decides whether a saved
     * row is removed or updated.
     */
    private int currentTab = 0;
    private ShareUtil shareUtil;
    /**
     * One-based page number of the last page requested; requestListSuccess compares it with the
     * total page count.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Passed to the adapter in initData; requestListSuccess clears and appends to it before
     * notifying the adapter.
     */
    private List<PositionManagerVO.ListEntity> mList = new ArrayList<>();

    /**
     * The position passed here is stored as "flag" and read back in onViewCreated as currentTab.
     */
    public static PositionListFragment newInstance(int position) {
        PositionListFragment fragment = new PositionListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("flag", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments the method stops here, so currentTab stays 0, nothing is registered
        // with EventBus and shareUtil stays null.
        if (arguments == null) {
            return;
        }
        currentTab = arguments.getInt("flag");
        EventBus.getDefault().register(this);

        shareUtil = new ShareUtil();
        shareUtil.regToWX(getContext());
        shareUtil.regToQQ(getContext());
    }

    /**
     * Refresh resets page to 1, otherwise page goes up by one before the request (page 2 becomes
     * 3). Filters are read back from requestDTO, so paging keeps the current search.
     */
    public void search(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        requestList(false, requestDTO.getKeyword(),requestDTO.getHireTypeId(), requestDTO.getChargeIds(),page);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hrm_fragment_position_list_layout;
    }

    @Override
    protected void initView(android.view.View view) {
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smartRefreshLayout);
        mRvStaffContract = (RecyclerView) view.findViewById(R.id.rv_staff_contract);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        employInfoAdapter = new PositionInfoAdapter();
        // Inflated against the refresh layout without attaching, so layout params resolve but the
        // adapter owns where it is shown.
        employInfoAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.hrm_layout_empty_view, mRefreshLayout, false));
        employInfoAdapter.setOnItemClickListener(this);
        mRvStaffContract.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvStaffContract.setAdapter(employInfoAdapter);

        employInfoAdapter.setNewData(mList);
        employInfoAdapter.setFooterView(BaseUtils.getFooterView(getContext(),mRvStaffContract));

        // First load, always from page 1.
        search(true);
    }

    /**
     * page == 1 is passed to the presenter as the refresh flag, which later tells
     * requestListSuccess to clear mList.
     */
    public void requestList(boolean showProgress, String keyword, String hireTypeId, List<String> chargeIds,int page) {
        requestDTO.setChargeIds(chargeIds);
        requestDTO.setPageNum(""+page);
        requestDTO.setPageSize("" + pageSize);
        requestDTO.setKeyword(keyword);
        requestDTO.setHireTypeId(hireTypeId);
        // Each tab filters by a job status; the last tab sends no status filter
        Integer value = 0;
        // Tab 0 sends status "1", tab 1 sends "0" and tab 2 sends "2". Any index outside 0 to 3
        // keeps the default 0 and sends "0". Skipping setStatus on tab 3 keeps requestDTO's
        // current status, and this fragment never sets one on that tab.
        switch (currentTab) {
            case 0:
                value = 1;
                break;
            case 1:
                value = 0;
                break;
            case 2:
                value = 2;
                break;
            case 3:
                value = null;
                break;
        }
        if(value!=null){
            requestDTO.setStatus(""+value);
        }
        mPresenter.requestList(page == 1,showProgress, requestDTO);


    }

    @Override
    protected void initListener() {
        // This fragment answers both refresh and load-more, each routed through search.
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        employInfoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, android.view.View view, final int position) {
                int id = view.getId();
                if (id == R.id.bt_begin) {
                    DialogUtils.showWarningDialog(getContext(), "确定开始该职务吗?", "确定", "取消", new WarnDialog.OnSureClickListener() {
                        @Override
                        public void onRightClick() {
                            // Sets status "1" on the adapter's own item and posts that whole
                            // entity. position travels through to requestSaveSuccess so the same
                            // row is changed.
                            PositionManagerVO.ListEntity item = employInfoAdapter.getItem(position);
                            item.setStatus("1");
                            mPresenter.saveStatus(true,item,position);
                        }
                    });
                } else if (id == R.id.bt_close) {
                    DialogUtils.showWarningDialog(getContext(), "确定关闭该职务吗?", "确定", "取消", new WarnDialog.OnSureClickListener() {
                        @Override
                        public void onRightClick() {
                            PositionManagerVO.ListEntity item = employInfoAdapter.getItem(position);
                            // Same flow as begin, but with status "2".
                            item.setStatus("2");
                            mPresenter.saveStatus(true,item,position);
                        }
                    });
                } else if (id == R.id.bt_share) {
                    // Share opens without a confirmation dialog and sends no status change.
                    SharePositionActivity.start(getContext(),employInfoAdapter.getItem(position));
                }
            }
        });
    }

    @Override
    public void onClick(android.view.View v) {
        try {
            // Request code 1 makes onActivityResult reload from page 1 when this screen returns
            // RESULT_OK.
            startActivityForResult(PositionOpenActivity.class, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        search(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        search(true);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {
        Intent intent = new Intent();
        // Also uses request code 1, so a successful return from the detail screen refreshes the
        // list as well.
        intent.putExtra("id",employInfoAdapter.getItem(position).getId());
        intent.putExtra("source_code",1);
        intent.setClass(getContext(), PositionCheckActivity.class);
        startActivityForResult(intent,1);
    }

    @Override
    public void requestSaveSuccess(PositionManagerVO.ListEntity data,int position) {
        ToastNewUtils.show("操作成功");
        // Tabs 0 to 2 each list a single status, so a row whose status changed is removed. Tab 3
        // lists all statuses, so the row stays and takes the status returned by the server.
        if(currentTab!=3) {
            employInfoAdapter.remove(position);
        }else{
            employInfoAdapter.getItem(position).setStatus(data.getStatus());
            employInfoAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void requestListSuccess(boolean isRefresh, PositionManagerVO data) {
        // Both indicators are finished, so whichever of refresh or load-more started the call
        // stops spinning, even when data is null.
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);
        if (data == null) {
            return;
        }
        if(isRefresh){
            mList.clear();
        }
        // An empty or null page list adds nothing, but the adapter is still notified so a cleared
        // list shows the empty view.
        if (CollectionUtils.isNotEmpty(data.getList())) {
            mList.addAll(data.getList());
        }
        employInfoAdapter.notifyDataSetChanged();
        // With page 2 and 2 pages in total, load-more is turned off. With page 1 of 3 it stays on.
        if(page>=data.getPages()){
            mRefreshLayout.setEnableLoadMore(false);
        }else{
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 1 reloads; cancelled returns leave the list as it is.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 1) {
            search(true);
        }
    }
}
