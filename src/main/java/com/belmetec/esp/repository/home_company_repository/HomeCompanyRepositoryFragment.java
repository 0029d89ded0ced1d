/*
 * Shows a company knowledge home screen with two top-five rankings, one by usefulness and one by
 * views, plus entry points to search, common questions and the full list. initView looks up the
 * views, and initData builds the adapters and starts the first load. initListener then attaches
 * listeners, so it needs the adapters to exist already. requestData asks the presenter for both
 * rankings, and each reply lands in its own callback, which either hides that section or refills
 * its list and redraws it. Tapping a ranked entry opens its detail page in a web view.
 */
package com.belmetec.esp.repository.home_company_repository;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.R;
import com.belmetec.esp.repository.model.RepositoryListBean;
import com.belmetec.esp.repository.model.RepositoryListVO;
import com.belmetec.esp.repository.repository.RepositoryActivity;
import com.belmetec.esp.repository.repository_detail.EspWebViewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.BaseTopSearchWithoutEditText;
import com.brarerix.mvp.BaseMVPFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class HomeCompanyRepositoryFragment extends BaseMVPFragment<HomeCompanyRepositoryContract.View, HomeCompanyRepositoryPresenter>
        implements HomeCompanyRepositoryContract.View, BaseQuickAdapter.OnItemClickListener, View.OnClickListener {

    private BaseTopSearchWithoutEditText mLayoutSearch;
    private LinearLayout mLlCommonIssue;
    private LinearLayout mLlRepositoryList;

    private RecyclerView mRvUsedRank;
    private LinearLayout mLlUsedRank;
    private RecyclerView mRvViewRank;
    private LinearLayout mLlViewRank;
    private SmartRefreshLayout mRefreshLayout;

    private HomeCompanyRepositoryAdapter mUsedAdapter;
    private HomeCompanyRepositoryAdapter mViewAdapter;
    /**
     * Handed to the adapters in initData and refilled in place by the success callbacks, so
     * notifyDataSetChanged only shows new rows while the adapters keep using these same list
     * objects.
     */
    private List<RepositoryListBean> mUsedList = new ArrayList<>();
    private List<RepositoryListBean> mViewList = new ArrayList<>();

    public static HomeCompanyRepositoryFragment newInstance() {

        Bundle args = new Bundle();

        HomeCompanyRepositoryFragment fragment = new HomeCompanyRepositoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.esp_fragment_repository_home_company;
    }

    @Override
    protected void initView(android.view.View root) {
        mLayoutSearch = root.findViewById(R.id.layout_search);
        mLlCommonIssue = root.findViewById(R.id.ll_common_issue);
        mLlRepositoryList = root.findViewById(R.id.ll_repository_list);
        mRvUsedRank = root.findViewById(R.id.rv_used_rank);
        mLlUsedRank = root.findViewById(R.id.ll_used_rank);
        mRvViewRank = root.findViewById(R.id.rv_view_rank);
        mLlViewRank = root.findViewById(R.id.ll_view_rank);
        mRefreshLayout = root.findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        mLayoutSearch.setHint("输入关键词搜索");

        // Type 2 makes this list show like counts; its rows come from the sort 1 request.
        mUsedAdapter = new HomeCompanyRepositoryAdapter(2);
        mRvUsedRank.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvUsedRank.setAdapter(mUsedAdapter);
        mUsedAdapter.setNewData(mUsedList);

        mViewAdapter = new HomeCompanyRepositoryAdapter(1);
        mRvViewRank.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvViewRank.setAdapter(mViewAdapter);
        mViewAdapter.setNewData(mViewList);

        requestData();
    }

    @Override
    protected void initListener() {

        mLayoutSearch.setOnClickListener(this);
        // Pull-to-refresh reloads both rankings; loading more is off because each ranking is a
        // fixed first page of five.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(refreshlayout -> requestData());
        mUsedAdapter.setOnItemClickListener(this);
        mViewAdapter.setOnItemClickListener(this);
        mLlCommonIssue.setOnClickListener(this);
        mLlRepositoryList.setOnClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {
        String id = "";
        if (adapter == mUsedAdapter) {
            // position indexes the clicked adapter's own data, so each list resolves the id from
            // its own rows.
            id = mUsedAdapter.getData().get(position).getId();
        } else if (adapter == mViewAdapter) {
            id = mViewAdapter.getData().get(position).getId();
        }

        // For an entry id of 42 this gives REPOSITORY_DETAIL followed by ?id=42&userId= and
        // &teamId= with the user and company ids stored in SharedUtils.
        String url = EspUrl.REPOSITORY_DETAIL
                + "?id=" + id
                + "&userId=" + SharedUtils.getUserId()
                + "&teamId=" + SharedUtils.getCompanyId();

        Intent intent = new Intent();
        intent.putExtra("title", "知识详情");
        intent.putExtra("url", url);
        startActivity(intent, EspWebViewActivity.class);
    }

    @Override
    public void onClick(android.view.View v) {
        int id = v.getId();
        // Compares view ids because this one listener serves the search bar and both entry rows.
        if (id == mLayoutSearch.getId()) {
            // 搜索
            startActivity(RepositoryActivity.class);
        } else if (id == mLlCommonIssue.getId()) {
            // 常见问题
            Intent intent = new Intent();
            // Search and the full list open RepositoryActivity with no extras; this extra is the
            // only thing that sets the common-questions entry apart.
            intent.putExtra("source_code", 1);
            startActivity(intent, RepositoryActivity.class);
        } else if (id == mLlRepositoryList.getId()) {
            // 全部知识
            startActivity(RepositoryActivity.class);
        }
    }


    private void requestData() {
        // Page 1 with size 5 for each ranking; sort 1 fills the usefulness list and sort 2 the
        // view list, and since each reply is routed by its sort value, the order in which they
        // return does not matter.
        mPresenter.requestUsedOrViewStatisticList(1, 5, 1);
        mPresenter.requestUsedOrViewStatisticList(1, 5, 2);
    }

    @Override
    public void requestUsedStatisticListSuccess(RepositoryListVO repositoryListVO) {
        // Either reply ends the refresh animation, so it can stop before the other ranking
        // arrives; the presenter also calls here with null on failure, so a failed request still
        // ends the refresh.
        mRefreshLayout.finishRefresh();
        // Null from a failed request or an empty list hides the whole section but leaves the old
        // rows in mUsedList.
        if (repositoryListVO == null || CollectionUtils.isEmpty(repositoryListVO.getList())) {
            mLlUsedRank.setVisibility(android.view.View.GONE);
        } else {
            mLlUsedRank.setVisibility(android.view.View.VISIBLE);
            mUsedList.clear();
            mUsedList.addAll(repositoryListVO.getList());
            mUsedAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void requestViewStatisticListSuccess(RepositoryListVO repositoryListVO) {
        mRefreshLayout.finishRefresh();
        // Same rule as the usefulness ranking: null or empty hides the section and leaves
        // mViewList as it was.
        if (repositoryListVO == null || CollectionUtils.isEmpty(repositoryListVO.getList())) {
            mLlViewRank.setVisibility(android.view.View.GONE);
        } else {
            mLlViewRank.setVisibility(android.view.View.VISIBLE);
            mViewList.clear();
            mViewList.addAll(repositoryListVO.getList());
            mViewAdapter.notifyDataSetChanged();
        }
    }
}
