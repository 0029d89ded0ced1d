/*
 * Shows a paged list of sales opportunities, optionally scoped to a customer and contact taken
 * from the fragment arguments. Pull-to-refresh, load-more and a CRM_REFRESH_BUSINESS_LIST event
 * all adjust pageNum and call requestList, which builds the request and hands it to the presenter.
 * The presenter calls back requestListSuccess, which edits mList in place and notifies the
 * adapter. pageNum and mList are shared by every path, so pageNum must be set before requestList
 * runs.
 */
package com.brarerix.crm.common.mine_chance_fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.brarerix.base.EventBusMode;
import com.brarerix.base.EventBusType;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.chance.chance_detail.ChanceDetailActivity;
import com.brarerix.crm.chance.model.request.ChanceListRequest;
import com.brarerix.crm.chance.model.result.ChanceListBean;
import com.brarerix.crm.chance.model.result.ChanceListResult;
import com.brarerix.crm.utils.DataUtils;
import com.brarerix.mvp.BaseMVPFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 列表fragment
 *
 */

public class MyChanceListFragment extends BaseMVPFragment<MyChanceListContract.View, MyChanceListPresenter> implements MyChanceListContract.View {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvList;
    private MyChanceListAdapter mAdapter;
    private String mCustomerId;
    private String mPrimaryContactId;
    /**
     * Holds the 1-based page to request next. It is reset to 1 on refresh or event and incremented
     * on load-more.
     */
    public int pageNum = 1;
    /**
     * The same list object is shown by the adapter, so it is only ever cleared or appended to,
     * never reassigned.
     */
    private List<ChanceListBean> mList = new ArrayList<>();

    /**
     * The "consumer_id" and "contact_id" keys here must match the ones read back in initData.
     */
    public static MyChanceListFragment newInstance(String customerId, String primaryContactId) {
        Bundle args = new Bundle();
        args.putString("consumer_id", customerId);
        args.putString("contact_id", primaryContactId);
        MyChanceListFragment fragment = new MyChanceListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.crm_common_fragment_list;
    }

    @Override
    protected void initView(View v) {
        mRvList = (RecyclerView) v.findViewById(R.id.rv_list);
        mRefreshLayout = (SmartRefreshLayout) v.findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registers for the bus so that getEventBusData can receive the list refresh event.
        EventBus.getDefault().register(this);

        Bundle bundle = getArguments();
        // With no arguments, both ids become empty strings rather than null.
        mCustomerId = bundle != null ? bundle.getString("consumer_id") : "";
        mPrimaryContactId = bundle != null ? bundle.getString("contact_id") : "";

        mAdapter = new MyChanceListAdapter();
        mAdapter.setEmptyView(CRMUtils.getEmptyView(getContext(), false, "暂无数据"));
        mAdapter.setFooterView(CRMUtils.getFooterView(getContext(), mRvList, false));

        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvList.setAdapter(mAdapter);

        // Giving the adapter mList itself is what lets requestListSuccess update the screen by
        // editing mList and calling notifyDataSetChanged.
        mAdapter.setNewData(mList);
        requestList(false);

    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes the adapter data, which is mList, so it matches the tapped row.
            String chanceId = mAdapter.getData().get(position).getChanceId();

            Intent intent = new Intent();
            intent.putExtra("chance_id", chanceId);
            intent.putExtra("consumer_id", mCustomerId);
            startActivity(intent, ChanceDetailActivity.class);

        });

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, so pageNum already names the page being
                // fetched. For example, going from 2 to 3 asks for page 3.
                pageNum++;
                requestList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                requestList(false);
            }
        });

    }

    /**
     * Each call asks for 10 rows of page pageNum. The team and organization ids are only set when
     * the stored values are non-empty.
     */
    public void requestList(boolean showProgress) {
        ChanceListRequest request = new ChanceListRequest();
        request.setPage(pageNum);
        request.setLimit(10);
        if (!TextUtils.isEmpty(SharedUtils.getCompanyId())) {
            request.setTeamId(SharedUtils.getCompanyId());
        }
        if (!TextUtils.isEmpty(SharedUtils.getDepartmentId())) {
            request.setOrganizationId(SharedUtils.getDepartmentId());
        }
        request.setCustomerId(mCustomerId);
        request.setPrimaryContact(mPrimaryContactId);
        // The menu type is the dictionary id of the first opportunity filter type, parsed as an
        // int. An empty sales stage list is sent, so no stage filter is applied.
        request.setMenuType(Integer.parseInt(DataUtils.getChanceFilterTypeList().get(0).getDictionaryId()));
        request.setSalesStageArr(new ArrayList<>());
        // isRefresh is derived from pageNum == 1, so both refresh and the first load replace the
        // list.
        mPresenter.requestList(pageNum == 1, showProgress, request);
    }

    @Override
    public void requestListSuccess(boolean isRefresh, ChanceListResult result) {
        // Both indicators are stopped before the null check, so a null result still ends the
        // spinner.
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);
        if (result == null) return;
        // On page 1, the old rows are dropped before the new ones are appended. On later pages,
        // rows accumulate.
        if (isRefresh) mList.clear();
        if (CollectionUtils.isNotEmpty(result.getList()))
            mList.addAll(result.getList());
        mAdapter.notifyDataSetChanged();
        // Load-more stays on only while pageNum is below the value getTotal returns. For example,
        // with pageNum 3 and a total of 3, it is switched off.
        if (pageNum >= result.getTotal())
            mRefreshLayout.setEnableLoadMore(false);
        else
            mRefreshLayout.setEnableLoadMore(true);
    }

    @Override
    public void getEventBusData(EventBusMode mode) {
        if (mode == null) return;

        // Only the business list refresh type is acted on, restarting from page 1.
        if (mode.getEventBusType() == EventBusType.CRM_REFRESH_BUSINESS_LIST) {
            pageNum = 1;
            requestList(false);
        }
    }
}
