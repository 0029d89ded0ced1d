/*
 * Shows a paged, searchable list of the companies served by the current user, split into a
 * current-service tab and a history tab. Every load goes through requestList, which sets the page
 * counter, builds the request from the search text, the tab status and the stored user id, and
 * passes it to the presenter with the refresh layout. requestListSuccess and requestListFailure
 * both rely on mPage still holding the page that was asked for. Tapping a row opens the company
 * detail screen with that row's id, logo, name and industry.
 */
package com.belmetec.esp.depend.government.depend_corporation;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.belmetec.esp.R;
import com.belmetec.esp.depend.government.depend_corporation.detail.CompanyDetailActivity;
import com.belmetec.esp.depend.government.depend_corporation.model.request.DependCorporationListDTO;
import com.belmetec.esp.depend.government.depend_corporation.model.result.DependCorporationListVO;
import com.brarerix.base.model.TabEntity;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.base.widget.BaseEditTextCanClear;
import com.brarerix.mvp.BaseMVPActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 服务企业页
 */
public class DependCorporationActivity extends BaseMVPActivity<DependCorporationContract.View, DependCorporationPresenter>
        implements DependCorporationContract.View {

    /**
     * These are the rows given to the adapter in initRecyclerView. Item clicks read this list by
     * position, so it must stay in step with what is shown.
     */
    private List<DependCorporationListVO.RecordsBean> mList = new ArrayList<>();
    private DependCorporationAdapter mAdapter;
    private BaseEditTextCanClear mEtSearch;
    /**
     * Holds the last text from the search box. Null or empty means no company-name filter is sent.
     */
    private String mSearchContent;
    /**
     * Holds the page last requested, starting at 1. It changes before each request and steps back
     * on a failed load-more.
     */
    private int mPage = 1;

    private CommonTabLayout mTabLayout;
    /**
     * This is the status sent to the server, equal to the tab index plus one: tab 0 sends 1 and
     * tab 1 sends 2.
     */
    private int type = 1;

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_depend_corporation;
    }

    @Override
    protected void initView() {
        mEtSearch = findViewById(R.id.et_search);
        mTabLayout = findViewById(R.id.tab_layout);
        mRecyclerView = findViewById(R.id.recycler_view);
        mRefreshLayout = findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData() {
        initTabLayout();
        initRecyclerView();

        // Only this first load shows a progress indicator. Pull-to-refresh, load-more, search and
        // tab changes pass false.
        requestList(true, true);
    }

    private void initTabLayout() {
        ArrayList<CustomTabEntity> TabEntities = new ArrayList<>();
        TabEntities.add(new TabEntity("当前服务", 0, 0));
        TabEntities.add(new TabEntity("历史服务", 0, 0));
        mTabLayout.setTabData(TabEntities);
        mTabLayout.setCurrentTab(0);
    }

    private void initRecyclerView() {
        mAdapter = new DependCorporationAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, false, "暂无数据"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mList);

        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            requestList(true, false);
        });

        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            requestList(false, false);
        });
    }

    @Override
    protected void initListener() {
        // A new search reloads from page 1 and keeps the current tab.
        mEtSearch.hintText("搜索企业名称").setOnEtContentListener(searchContent -> {
            mSearchContent = searchContent;
            requestList(true, false);
        });

        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Switching tabs keeps the search text and reloads from page 1.
                type = position + 1;
                requestList(true, false);
            }

            @Override
            public void onTabReselect(int position) {}
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            intent.putExtra("id", mList.get(position).getId());
            intent.putExtra("image_result", mList.get(position).getTeamLogo());
            intent.putExtra("name", mList.get(position).getTeamName());
            intent.putExtra("type", mList.get(position).getIndustryName());
            startActivity(intent, CompanyDetailActivity.class);
        });
    }

    private void requestList(boolean isRefresh, boolean isShowProgress) {
        // A refresh goes back to page 1. A load-more moves to the next page, for example from 2 to
        // 3. The page size is fixed at 10.
        if (isRefresh) {
            mPage = 1;
        } else {
            mPage++;
        }

        DependCorporationListDTO dependCorporationListDTO = new DependCorporationListDTO();
        dependCorporationListDTO.setPage(mPage);
        dependCorporationListDTO.setPageSize(10);
        dependCorporationListDTO.setStatus(type);
        // The name filter is set only when there is search text, so clearing the search sends no
        // filter.
        if (!TextUtils.isEmpty(mSearchContent)) {
            dependCorporationListDTO.setCompanyName(mSearchContent);
        }
        dependCorporationListDTO.setUserId(SharedUtils.getUserId());
        mPresenter.requestList(dependCorporationListDTO, mRefreshLayout, isShowProgress);
    }

    @Override
    public void requestListSuccess(DependCorporationListVO vo) {
        // Page 1 replaces the rows; any later page is appended to them.
        if (mPage == 1) {
            mList.clear();
        }

        // Load-more is turned off first and turned on again only while the current page is below
        // the server's page count. For example, page 2 of 3 turns it on, but page 3 of 3 leaves it
        // off. A null result also leaves it off and adds no rows.
        mRefreshLayout.setEnableLoadMore(false);

        if (vo != null) {
            if (CollectionUtils.isNotEmpty(vo.getRecords())) {
                mList.addAll(vo.getRecords());
            }

            if (mPage < vo.getPages()) {
                mRefreshLayout.setEnableLoadMore(true);
            }
        }

        // The whole list is redrawn because it may have been cleared as well as appended.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestListFailure() {
        // A failed refresh stays on page 1 and turns load-more off until page 1 loads. A failed
        // load-more steps back, so from 3 it returns to 2 and the next load-more asks for 3 again.
        if (mPage == 1) {
            mRefreshLayout.setEnableLoadMore(false);
            return;
        }

        mPage = mPage - 1;
    }

    @Override
    protected String setTopBarTitle() {
        return "服务企业";
    }
}
