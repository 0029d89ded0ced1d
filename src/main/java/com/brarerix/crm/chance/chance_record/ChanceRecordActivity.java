/*
 * Shows a paged list of opportunity records for one customer or one contact, and opens the detail
 * screen for a tapped row. initData reads the intent extras. initRecyclerView then wires the
 * adapter and the refresh and load-more listeners, and asks for page 1. Every load goes through
 * getServerData, which builds a ChanceListRequest and hands it to the presenter. The presenter
 * answers with onSuccess or onFailure. Those callbacks edit the list given to setNewData and then
 * call notifyDataSetChanged. pageNum is shared by all of them.
 */
package com.brarerix.crm.chance.chance_record;

import android.content.Intent;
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
import com.brarerix.crm.chance.model.request.ChanceListRequest;
import com.brarerix.crm.chance.model.result.ChanceListBean;
import com.brarerix.crm.chance.model.result.ChanceListResult;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class ChanceRecordActivity extends BaseMVPActivity<ChanceRecordContract.View, ChanceRecordPresenter>
        implements ChanceRecordContract.View, BaseQuickAdapter.OnItemClickListener {

    private RecyclerView mRecyclerView;
    private ChanceRecordAdapter chanceRecordAdapter;
    private List<ChanceListBean> list = new ArrayList<>();
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Next page to request, starting at 1. Refresh sets it back to 1, load-more raises it before
     * requesting, and onFailure lowers it again when a later page fails.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    /**
     * Selects the filter in getServerData: 1 sends customerId, 2 sends primaryContactsId, and any
     * other value sends neither.
     */
    private int sourceCode = 1;//默认客户编号1

    private String customerId;

    private String primaryContactsId;

    @Override
    protected int getLayoutId() {
        return R.layout.chance_activity_chance_record;
    }

    @Override
    protected void initView() {
        mRecyclerView = findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.smartRefreshLayout);
    }

    @Override
    protected void initData() {

        sourceCode = getIntent().getIntExtra("source_code", 1);

        // Either id is null when its extra is missing, and it is then passed to the request as
        // null.
        customerId = getIntent().getStringExtra("consumer_id");

        primaryContactsId = getIntent().getStringExtra("contact_id");

        initRecyclerView();
    }

    private void initRecyclerView() {
        chanceRecordAdapter = new ChanceRecordAdapter();
        // Shown while the adapter has no rows, such as after an empty or failed first page.
        View mEmptyView = LayoutInflater.from(getContext()).inflate(R.layout.crm_layout_empty_view, null);
        chanceRecordAdapter.setEmptyView(mEmptyView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(chanceRecordAdapter);
        chanceRecordAdapter.setNewData(list);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新监听
                pageNum = 1;
                getServerData(false);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //加载监听
                pageNum++;
                // pageNum has already been raised, so this asks for the next page; if it fails,
                // onFailure steps pageNum back so the same page is retried.
                getServerData(false);
            }
        });
        // Only this initial load asks for a progress dialog; the refresh and load-more listeners
        // pass false.
        getServerData(true);
    }

    @Override
    protected void initListener() {
        chanceRecordAdapter.setOnItemClickListener(this);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //跳转商机详情
        if (adapter == chanceRecordAdapter) {
            String chanceId = chanceRecordAdapter.getData().get(position).getChanceId();
            // This local customerId comes from the row and shadows the field, so the detail screen
            // gets the row's own customer even when this screen filters by contact.
            String customerId = chanceRecordAdapter.getData().get(position).getCustomerId();
            Intent intent = new Intent(getContext(), ChanceDetailActivity.class);
            intent.putExtra("chance_id", chanceId);
            intent.putExtra("consumer_id", customerId);
            startActivity(intent);
        }
    }

    public void getServerData(boolean showProgress) {
        ChanceListRequest request = new ChanceListRequest();
        request.setPage(pageNum);
        request.setLimit(pageSize);
        // Team and organization ids come from shared storage and are set only when non-empty;
        // otherwise those request fields stay unset.
        if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
            request.setTeamId(SharedUtils.getCompanyId());
        }
        if (!TextUtils.isEmpty(SharedUtils.getDepartmentId())) {
            request.setOrganizationId(SharedUtils.getDepartmentId());
        }
        request.setMenuType(TypeCode.CHANCE_TYPE_MY);

        // 1: 按客户查询, 2: 按联系人查询
        if (sourceCode == 1) {
            request.setCustomerId(customerId);
        } else if (sourceCode == 2) {
            request.setPrimaryContact(primaryContactsId);
        }

        // pageNum == 1 is echoed back to onSuccess as isRefresh, which clears list before adding
        // rows: a refresh at page 1 replaces the old rows, while load-more at page 3 appends.
        mPresenter.requestList(pageNum == 1, showProgress, request);
    }

    @Override
    protected String setTopBarTitle() {
        return "商机记录";
    }

    @Override
    public void onSuccess(boolean isRefresh, ChanceListResult listResult) {
        // Both indicators stop whichever one started the load, and this happens before the null
        // check so a null result cannot leave them spinning.
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);
        // A null result keeps the current rows and the current load-more state.
        if (listResult == null) {
            return;
        }
        if (isRefresh) {
            list.clear();
        }

        if (CollectionUtils.isNotEmpty(listResult.getList())) {
            list.addAll(listResult.getList());
        }

        chanceRecordAdapter.notifyDataSetChanged();
        // getTotal() is compared with the page number. With pageNum 2 and a total of 5, load-more
        // stays on; with pageNum 5 and total 5, it turns off. A refresh can turn it back on.
        if (pageNum >= listResult.getTotal()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void onFailure() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
        // A failed load-more keeps the loaded rows and steps pageNum back so the next load-more
        // retries it. A failed first page empties the whole list.
        if (pageNum > 1) {
            pageNum--;
            return;
        }
        list.clear();
        chanceRecordAdapter.notifyDataSetChanged();
    }
}
