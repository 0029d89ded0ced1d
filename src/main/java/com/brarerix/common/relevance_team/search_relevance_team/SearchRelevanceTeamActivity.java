/*
 * Screen for looking up a team by name and returning the chosen one to the caller. Typing in the
 * search box or pulling to refresh calls search(true), and scrolling to the end calls
 * search(false). search builds a paged request, the presenter posts it, and the answer comes back
 * through searchSuccess. searchSuccess turns each returned TeamInfo into a row with a joined
 * address, adds it to mList and enables load-more only while pages remain. Tapping a row's select
 * button sends its name and id back with RESULT_OK and closes the screen.
 */
package com.brarerix.common.relevance_team.search_relevance_team;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.brarerix.base.model.PageVO;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.BaseEditTextCanClear;
import com.brarerix.common.R;
import com.brarerix.common.join_team.model.request.SearchTeamDTO;
import com.brarerix.common.model.result.TeamInfo;
import com.brarerix.common.relevance_team.model.result.SearchRelevanceTeamResult;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 搜索关联单位界面
 */
public class SearchRelevanceTeamActivity extends BaseMVPActivity<SearchRelevanceTeamContract.View, SearchRelevanceTeamPresenter> implements SearchRelevanceTeamContract.View {

    private BaseEditTextCanClear mEtSearch;
    private RecyclerView mRecyclerView;
    private SearchRelevanceTeamAdapter mAdapter;
    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Current page number, starting at 1; search resets it to 1 on refresh and raises it by one on
     * load-more before the request is built.
     */
    private int mPage = 1;
    /**
     * Rows shown by the adapter; the select handler reads mList.get(position), so this list must
     * stay in the same order as the adapter's rows.
     */
    private List<SearchRelevanceTeamResult> mList = new ArrayList<>();
    private String companyId;

    @Override
    public void getBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            companyId = intent.getStringExtra("teamId");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_relevance_team;
    }

    @Override
    protected String setTopBarTitle() {
        return getString(R.string.common_search_team);
    }

    @Override
    protected void initView() {
        mEtSearch = findViewById(R.id.et_search);
        mRecyclerView = findViewById(R.id.recycler_view);
        mSmartRefreshLayout = findViewById(R.id.activity_search_relevance_team_smartRefreshLayout);

        BaseUtils.initRecyclerView(getContext(), mRecyclerView);
        mAdapter = new SearchRelevanceTeamAdapter();
        // Starts with the hint empty view; searchSuccess swaps it for the no-result layout only
        // when a search leaves the list empty.
        mAdapter.setEmptyView(R.layout.empty_search_relevance_team, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        mList = new ArrayList<>();
        mAdapter.setNewData(mList);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // Every change of the search text starts a fresh search from page 1.
        mEtSearch.setOnEtContentListener(s -> {
            search(true);
        });

        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                search(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                search(true);
            }
        });

        //关联团体选择
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only the select button reacts here; taps on other child views of the row are
            // ignored.
            if (view.getId() == R.id.item_search_relevance_team_select) {
                SearchRelevanceTeamResult searchRelevanceTeamResult = mList.get(position);
                Intent intent = new Intent();//创建Intent对象
                intent.putExtra("name", searchRelevanceTeamResult.getTeamName());
                intent.putExtra("id", searchRelevanceTeamResult.getId());
                // The caller receives the team name under "name" and the id under "id".
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * 搜索
     *
     * @param isRefresh
     */
    private void search(boolean isRefresh) {
        mAdapter.setSearchContent(mEtSearch.getText());
        // With an empty keyword, refresh and load-more are both turned off, the hint empty view is
        // restored and the list is cleared, and no request is sent.
        if (TextUtils.isEmpty(mEtSearch.getText())) {
            mSmartRefreshLayout.setEnableRefresh(false);
            mSmartRefreshLayout.setEnableLoadMore(false);
            mAdapter.setEmptyView(R.layout.empty_search_relevance_team, mRecyclerView);
            mList.clear();
            mAdapter.notifyDataSetChanged();
            return;
        }
        // Example: after results for page 1, a load-more makes mPage 2, while a refresh or a new
        // keyword puts it back to 1.
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage++;
        }
        mSmartRefreshLayout.setEnableRefresh(true);
        SearchTeamDTO request = new SearchTeamDTO();
        request.setTeamNameKeyword(mEtSearch.getText());
        request.setCurrent(mPage);
        // Ten results are asked for per page.
        request.setSize(10);
        mPresenter.search(request, mSmartRefreshLayout);
    }

    @Override
    public void searchSuccess(PageVO<TeamInfo> searchTeamResult) {
        // Page 1 replaces the list, and later pages append to it.
        if (mPage == 1) mList.clear();
        // Load-more stays off unless the page check below finds more pages.
        mSmartRefreshLayout.setEnableLoadMore(false);

        if (searchTeamResult != null) {
            if (CollectionUtils.isNotEmpty(searchTeamResult.getRecords())) {
                for (TeamInfo record : searchTeamResult.getRecords()) {
                    // Non-empty area parts are joined in the order province, city, country, town,
                    // address, with no separator. For example, province "A", city "B" and address
                    // "C" give "ABC", and all-empty parts give "".
                    StringBuilder address = new StringBuilder();
                    if (!TextUtils.isEmpty(record.getAreaProvinceName())) {
                        address.append(record.getAreaProvinceName());
                    }
                    if (!TextUtils.isEmpty(record.getAreaCityName())) {
                        address.append(record.getAreaCityName());
                    }
                    if (!TextUtils.isEmpty(record.getAreaCountryName())) {
                        address.append(record.getAreaCountryName());
                    }
                    if (!TextUtils.isEmpty(record.getAreaTownName())) {
                        address.append(record.getAreaTownName());
                    }
                    if (!TextUtils.isEmpty(record.getAreaAddress())) {
                        address.append(record.getAreaAddress());
                    }
                    SearchRelevanceTeamResult searchTeamViewBean = new SearchRelevanceTeamResult();
                    searchTeamViewBean.setTeamName(record.getTeamName());
                    searchTeamViewBean.setTeamAddress(TextUtils.isEmpty(address.toString()) ? "" : address.toString());
                    searchTeamViewBean.setTeamLogo(record.getTeamLogo());
                    searchTeamViewBean.setTeamAuthenticationStatus(record.getTeamAuthenticationStatus());
                    searchTeamViewBean.setTeamIndustryName(record.getTeamIndustryName());
                    // The team's id is stored as teamId on the row.
                    searchTeamViewBean.setTeamId(record.getId());

                    mList.add(searchTeamViewBean);
                }
            }

            // Example: with 3 pages in total, page 2 turns load-more on and page 3 leaves it off.
            // A null result skips this check, so load-more stays off.
            if (mPage < searchTeamResult.getPages()) {
                mSmartRefreshLayout.setEnableLoadMore(true);
            }
        }

        // When nothing is listed after this page, the no-result empty view replaces the hint one.
        if (CollectionUtils.isEmpty(mList)) {
            mAdapter.setEmptyView(R.layout.empty_search_relevance_team_result, mRecyclerView);
        }
        mAdapter.notifyDataSetChanged();
    }
}
