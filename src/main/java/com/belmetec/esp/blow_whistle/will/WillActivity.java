/*
 * Shows a paged list of meeting items, filtered by a search keyword and a two-tab type selector,
 * and reloads it after a detail screen returns OK. `initData` reads the starting tab from the
 * intent, binds the adapter to `mList` and asks for page 1. The listeners only change `mPage` and
 * `mWillType` before calling `requestList`, which turns that state and the current keyword into a
 * `WillListDTO` for the presenter. The presenter answers through `requestListSuccess` or
 * `requestListFailure`, which rebuild or extend `mList`, update the counts and toggle load-more.
 */
package com.belmetec.esp.blow_whistle.will;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.blow_whistle.detail.BlowWhistleDetailActivity;
import com.belmetec.esp.blow_whistle.model.ProblemMatterBean;
import com.belmetec.esp.blow_whistle.model.request.WillListDTO;
import com.belmetec.esp.blow_whistle.model.result.WillListVO;
import com.brarerix.base.model.TabEntity;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.BaseEditTextCanClear;
import com.brarerix.mvp.BaseMVPActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class WillActivity extends BaseMVPActivity<WillContract.View, WillPresenter> implements WillContract.View {

    private BaseEditTextCanClear mEtSearch;
    private CommonTabLayout mTabLayout;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private TextView mTvNum;


    private WillAdapter mAdapter;
    /**
     * One-based page sent with each request: search, tab switch, pull-to-refresh and a detail
     * return reset it to 1, load-more increments it, and a failed later page decrements it again.
     */
    private int mPage = 1;
    /**
     * Kept final and only cleared or appended in place, so it stays the same list that `initData`
     * handed to the adapter.
     */
    private final List<ProblemMatterBean> mList = new ArrayList<>();
    /**
     * Tab index that doubles as the willType request parameter; it starts from the intent extra
     * "type" (default 0), and the tabs then set it to 0 or 1.
     */
    private int mWillType;

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_will_list;
    }

    @Override
    protected void initView() {
        mEtSearch = findViewById(R.id.et_search);
        mTabLayout = findViewById(R.id.tabLayout);
        mRecyclerView = findViewById(R.id.recycler_view);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mTvNum = findViewById(R.id.tv_num);
    }

    @Override
    protected void initData() {
        // Set once up front, so the caller gets `RESULT_OK` when this screen closes unless a later
        // call changes it.
        setResult(RESULT_OK);
        // Read before `initTabLayout`, which selects the tab at this index.
        mWillType = getIntent().getIntExtra("type", 0);
        initTabLayout();
        mAdapter = new WillAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, false, "暂无数据"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mList);

        // First load: page 1 for the starting tab and whatever the search box holds.
        requestList();
    }

    @Override
    protected void initListener() {
        // A keyword change restarts at page 1, so the success callback clears the old results
        // instead of appending to them.
        mEtSearch.setOnEtContentListener(e -> {
            mPage = 1;
            requestList();
        });
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The tab position becomes the willType, and the page resets so the other tab's
                // rows are replaced.
                mWillType = position;
                mPage = 1;
                requestList();
            }

            @Override
            public void onTabReselect(int position) {
                // 忽略
            }
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request; `requestListFailure` rolls it back if this page
                // fails.
                mPage++;
                requestList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                requestList();
            }
        });
        // The clicked row's id goes to the detail screen with request code 1, which
        // `onActivityResult` matches to reload.
        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            Intent intent = new Intent();
            intent.putExtra("id", mAdapter.getData().get(i).getId());
            startActivityForResult(intent, BlowWhistleDetailActivity.class, 1);
        });
    }

    /**
     * Tab order gives the willType values: index 0 is the first title and index 1 the second, so
     * the intent extra should be 0 or 1.
     */
    private void initTabLayout() {
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        mTabEntities.add(new TabEntity("上会待处理", 0, 0));
        mTabEntities.add(new TabEntity("上会已处理", 0, 0));
        mTabLayout.setTabData(mTabEntities);
        mTabLayout.setCurrentTab(mWillType);
    }

    private void requestList() {
        WillListDTO postParam = new WillListDTO();
        postParam.setPageNo(mPage);
        // Fixed page size of 10, which the server's page count in `requestListSuccess` is based
        // on.
        postParam.setPageSize(10);
        postParam.setWillType(mWillType);
        postParam.setKeyword(mEtSearch.getText());
        mPresenter.requestList(postParam, mRefreshLayout);
    }

    @Override
    public void requestListSuccess(WillListVO data) {
        // Only the first page replaces the list; later pages are appended. For example, page 2 of
        // 3 appends its rows and leaves load-more on.
        if (mPage == 1) {
            mList.clear();
        }
        // Load-more starts off and is re-enabled only while pages remain: with `mPage` 3 and 3
        // pages it stays off, and with `mPage` 2 it is turned on.
        mRefreshLayout.setEnableLoadMore(false);
        if (data != null) {
            if (CollectionUtils.isNotEmpty(data.getList())) {
                mList.addAll(data.getList());
            }

            if (mPage < data.getPages()) {
                mRefreshLayout.setEnableLoadMore(true);
            }
            // The count shows on the first tab only while that tab is active and the total is
            // above zero, e.g. a total of 5 adds "(5)"; otherwise the plain title is restored, so
            // switching to tab 1 removes the count.
            if (mWillType == 0 && data.getTotal() > 0) {
                mTabLayout.getTitleView(0).setText("上会待处理(" + data.getTotal() + ")");
            } else {
                mTabLayout.getTitleView(0).setText("上会待处理");
            }
            mTabLayout.notifyDataSetChanged();

            // The total is shown even when it is 0; a null response leaves this label and the tab
            // titles unchanged.
            mTvNum.setText("事项数：" + data.getTotal());
        }
        // The adapter learns the current tab on every success, including a null response, so rows
        // redraw with the matching duration-row visibility.
        mAdapter.setType(mWillType);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestListFailure() {
        // A failed first page leaves mPage at 1, so it never drops below 1, and turns load-more
        // off until page 1 loads.
        if (mPage == 1) {
            mRefreshLayout.setEnableLoadMore(false);
            return;
        }
        // Rolls back the load-more increment so the next load-more asks for the same page again.
        mPage--;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the detail screen (request code 1) reloads, and it reloads from
        // page 1.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 1) {
            mPage = 1;
            requestList();
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "上会事项";
    }
}
