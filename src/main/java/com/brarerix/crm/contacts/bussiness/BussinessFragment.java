/*
 * Shows the sales opportunities tied to one customer or one primary contact as a paged,
 * pull-to-refresh list. initData reads the ids from the arguments and builds the list, whose
 * refresh and load-more listeners move pageNum and call getServerData. getServerData builds a
 * request and hands it to the presenter, and the answer comes back through onSuccess or onFailure.
 * pageNum is the state shared across these steps: it decides whether a result replaces or extends
 * list and whether load-more stays enabled.
 */
package com.brarerix.crm.contacts.bussiness;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.TypeCode;
import com.brarerix.crm.chance.chance_detail.ChanceDetailActivity;
import com.brarerix.crm.chance.manager_list.ChanceManagerListAdapter;
import com.brarerix.crm.chance.model.request.ChanceListRequest;
import com.brarerix.crm.chance.model.result.ChanceListBean;
import com.brarerix.crm.chance.model.result.ChanceListResult;
import com.brarerix.mvp.BaseMVPFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 联系人详情-商机列表
 */
public class BussinessFragment extends BaseMVPFragment<BussinessConstract.View, BussinessPresenter> implements BussinessConstract.View, BaseQuickAdapter.OnItemClickListener {
    private RecyclerView mRecyclerView;
    private List<ChanceListBean> list = new ArrayList<>();
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Page being asked for, starting at 1; load-more raises it before the request, and onFailure
     * lowers it again if that page fails.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private ChanceManagerListAdapter businessAdapter;
    /**
     * Chooses the filter in getServerData: 1 filters by customerId, 2 by primaryContactsId, and
     * any other value sends neither.
     */
    private int sourceCode = 1;
    /**
     * 客户ID
     */
    private String customerId;
    /**
     * 首要联系人ID
     */
    private String primaryContactsId;

    /**
     * The ids go in under contact_id and consumer_id, the keys initData reads; no source_code is
     * stored, so a fragment built here falls back to 2.
     */
    public static BussinessFragment newInstance(String primaryContactsId,String customerId) {
        Bundle args = new Bundle();
        BussinessFragment fragment = new BussinessFragment();
        args.putString("contact_id", primaryContactsId);
        args.putString("consumer_id", customerId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.contacts_bussiness;
    }

    @Override
    protected void initView(View view) {
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
    }

    private void initRecyclerView() {
        businessAdapter = new ChanceManagerListAdapter();
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.crm_layout_empty_view, null);
        businessAdapter.setEmptyView(emptyView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(businessAdapter);  //给recyclerView设置adapter
        // The adapter is given the fragment's own list, so onSuccess and onFailure change list in
        // place and then call notifyDataSetChanged.
        businessAdapter.setNewData(list);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull resets to page 1, which getServerData turns into isFresh, so the result
                // replaces the rows.
                pageNum = 1;
                getServerData(false);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;
                getServerData(false);
            }
        });

        // pageNum is still 1 on this first call.
        getServerData(true);
    }

    /**
     * isLoading only decides whether the presenter shows a progress dialog; the first load passes
     * true, while refresh and load-more pass false.
     */
    public void getServerData(boolean isLoading) {
        ChanceListRequest request = new ChanceListRequest();
        request.setPage(pageNum);
        request.setLimit(pageSize);
        // Team and organization ids are added only when the stored values are non-empty.
        if (!TextUtils.isEmpty(SharedUtils.getCompanyId())){
            request.setTeamId(SharedUtils.getCompanyId());
        }
        if (!TextUtils.isEmpty(SharedUtils.getDepartmentId())){
            request.setOrganizationId(SharedUtils.getDepartmentId());
        }
        request.setMenuType(TypeCode.CHANCE_TYPE_MY);
        if (sourceCode==1){
            request.setCustomerId(customerId);
        }else if (sourceCode==2){
            request.setPrimaryContact(primaryContactsId);
        }
        // Example: after two load-mores pageNum is 3, so isFresh is false and page 3 is appended;
        // after a pull it is 1 and the list is replaced.
        mPresenter.requestList(pageNum == 1, isLoading, request);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        sourceCode = getArguments().getInt("source_code", 2);//2为联系人
        customerId = getArguments().getString("consumer_id");
        primaryContactsId = getArguments().getString("contact_id");
        // This must follow the argument reads, because its first getServerData call uses
        // sourceCode and the ids.
        initRecyclerView();
    }

    @Override
    protected void initListener() {

        // Relies on businessAdapter having been created by initRecyclerView; before that it is
        // null.
        businessAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {
        // The check limits the handler to this fragment's adapter; the row's chance id and
        // customer id go to the detail screen under chance_id and consumer_id.
        if (adapter == businessAdapter) {
            String chance_id = businessAdapter.getData().get(position).getChanceId();
            String consumer_id = businessAdapter.getData().get(position).getCustomerId();
            Intent intent = new Intent(getContext(), ChanceDetailActivity.class);
            intent.putExtra("chance_id", chance_id);
            intent.putExtra("consumer_id", consumer_id);
            startActivity(intent);
        }
    }

    @Override
    public void onFailure() {
        // Both the refresh and load-more spinners are stopped, whichever kind of load failed.
        if (null != mRefreshLayout) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
        // A failed load-more keeps the shown rows and steps back so the same page is asked again;
        // a failed first load or refresh clears the list.
        if (pageNum > 1) {
            pageNum--;
        } else {
            list.clear();
            businessAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSuccess(boolean isFresh, ChanceListResult chanceListResult) {
        // Spinners stop before the null check, so a response without data still ends the refresh
        // or load-more animation.
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);
        if (null == chanceListResult) {
            return;
        }
        // Only a page-1 result clears the rows; later pages are added after the ones already
        // shown, and an empty page adds nothing but still redraws.
        if (isFresh) {
            list.clear();
        }
        if (CollectionUtils.isNotEmpty(chanceListResult.getList())) {
            list.addAll(chanceListResult.getList());
        }
        businessAdapter.notifyDataSetChanged();
        // Load-more stays on while pageNum is below the result's total: with total 3, pages 1 and
        // 2 keep it enabled and page 3 turns it off.
        if (pageNum >= chanceListResult.getTotal()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }


}
