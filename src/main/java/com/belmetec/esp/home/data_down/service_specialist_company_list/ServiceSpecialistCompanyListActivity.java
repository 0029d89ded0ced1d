/*
 * Shows a paged, searchable list of companies, filtered by the user id and team id passed in the
 * launching intent. initData hides the filter and result views, binds the adapter to the shared
 * mList and fires the first request. The search, pull-to-refresh and load-more listeners each set
 * mPage and call requestList, which builds a ConnectCompanyDTO and hands it to the presenter. The
 * presenter's callbacks land in requestListSuccess or requestListFailure, which stop the refresh
 * animations, replace or extend mList, and switch load-more on or off. Tapping a row opens
 * CompanyDetailActivity with that company's id.
 */
package com.belmetec.esp.home.data_down.service_specialist_company_list;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.depend.government.depend_corporation.detail.CompanyDetailActivity;
import com.belmetec.esp.depend.government.depend_corporation.model.request.ConnectCompanyDTO;
import com.belmetec.esp.depend.government.depend_corporation.model.result.TeamInfoVO;
import com.belmetec.esp.model.result.DataCockpitPageVO;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.BaseEditTextCanClear;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * des:关联企业列表
 */
public class ServiceSpecialistCompanyListActivity extends BaseMVPActivity<ServiceSpecialistCompanyListContract.View, ServiceSpecialistCompanyListPresenter>
        implements ServiceSpecialistCompanyListContract.View {

    private BaseEditTextCanClear mEtSearch;
    private LinearLayout mLlFilter;
    private TextView mTvResult;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;

    private ServiceSpecialistCompanyListAdapter mAdapter;
    /**
     * This same list instance is given to the adapter through setNewData, so it is changed in
     * place and then notifyDataSetChanged is called; assigning a new list would detach it from the
     * adapter.
     */
    private final List<TeamInfoVO> mList = new ArrayList<>();
    /**
     * 1-based page of the latest request; the value 1 makes the next success replace the list
     * instead of appending to it.
     */
    private int mPage = 1;

    /**
     * Optional filters read from the intent; a null or empty value is left out of the request.
     */
    private String mThroughUserId;
    private String mThroughTeamId;


    @Override
    public void getBundle() {
        super.getBundle();
        Intent intent = getIntent();
        mThroughUserId = intent.getStringExtra("user_id");
        mThroughTeamId = intent.getStringExtra("teamId");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_down_corporation;
    }

    @Override
    protected String setTopBarTitle() {
        return "相关企业";
    }

    @Override
    protected void initView() {
        mEtSearch = (BaseEditTextCanClear) findViewById(R.id.et_search);
        mLlFilter = (LinearLayout) findViewById(R.id.ll_filter);
        mTvResult = (TextView) findViewById(R.id.tv_result);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);

    }

    @Override
    protected void initData() {
        mLlFilter.setVisibility(View.GONE);
        mTvResult.setVisibility(View.GONE);
        mEtSearch.hintText("搜索企业名称");
        mAdapter = new ServiceSpecialistCompanyListAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, false, "暂无数据"));
        mAdapter.setFooterView(BaseUtils.getFooterView(this, mRecyclerView, false));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mList);
        requestList();
    }

    @Override
    protected void initListener() {
        // A new search restarts at page 1, so the success handler drops rows from the previous
        // keyword.
        mEtSearch.setOnEtContentListener(s -> {
            mPage = 1;
            requestList();
        });
        //刷新
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPage = 1;
            requestList();
        });
        //加载更多
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page is raised before the request is sent; requestListFailure lowers it again if
            // the page fails to load.
            mPage++;
            requestList();
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            // position indexes mList directly, and the id is turned into a string by concatenation
            // under the key "id".
            intent.putExtra("id", mList.get(position).getId() + "");
            startActivity(intent, CompanyDetailActivity.class);
        });
    }

    private void requestList() {
        ConnectCompanyDTO dto = new ConnectCompanyDTO();
        dto.setPageNo(mPage);
        // The page size is fixed at 10 rows.
        dto.setPageSize(10);
        if (!TextUtils.isEmpty(mThroughUserId)) dto.setThroughUserId(mThroughUserId);
        if (!TextUtils.isEmpty(mThroughTeamId)) dto.setThroughTeamId(mThroughTeamId);

        // The keyword is sent only when non-empty, so clearing the search box brings back the
        // unfiltered list.
        if (!TextUtils.isEmpty(mEtSearch.getText())) dto.setKeyword(mEtSearch.getText());
        mPresenter.requestList(dto);
    }

    @Override
    public void requestListSuccess(DataCockpitPageVO<TeamInfoVO> vo) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // With a null body the animations still stop, but the rows and load-more state stay as
        // they were.
        if (vo == null) return;
        // After a refresh mPage is 1, so old rows are cleared; after load more mPage is 2 or
        // higher, so the new rows are appended.
        if (mPage == 1) mList.clear();
        if (CollectionUtils.isNotEmpty(vo.getList())) mList.addAll(vo.getList());
        mAdapter.notifyDataSetChanged();

        // Load more stays on only while the current page is below the total: with 3 pages, pages 1
        // and 2 keep it on and page 3 turns it off.
        mRefreshLayout.setEnableLoadMore(mPage < vo.getPages());
    }

    @Override
    public void requestListFailure() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // A failed load-more steps back so a retry asks for the same page; a failed first page
        // turns load more off.
        if (mPage > 1) {
            mPage--;
        } else {
            mRefreshLayout.setEnableLoadMore(false);
        }
    }

}
