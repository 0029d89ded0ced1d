/*
 * Shows the user's own submitted matters as a paged, searchable list split into two tabs. Every
 * trigger sets mPage and calls requestList: typing in the search field, changing tab,
 * pull-to-refresh, load-more, and coming back from a detail screen with RESULT_OK. requestList
 * builds a request from the page, the keyword and the current tab, and hands it to the presenter.
 * The presenter answers through requestListSuccess or requestListFailure. These merge rows into
 * mList, the list the adapter displays, and adjust mPage and the load-more switch.
 */
package com.belmetec.esp.blow_whistle.initiated;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.blow_whistle.detail.BlowWhistleDetailActivity;
import com.belmetec.esp.blow_whistle.model.ProblemMatterBean;
import com.belmetec.esp.blow_whistle.model.request.InitiatedListDTO;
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

/**
 * Desc:    我发起的
 */
public class InitiatedActivity extends BaseMVPActivity<InitiatedContract.View, InitiatedPresenter> implements InitiatedContract.View {

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private BaseEditTextCanClear mEtSearch;
    /**
     * 页数
     */
    private int mPage = 1;
    private InitiatedAdapter mAdapter;
    /**
     * Passed once to the adapter's setNewData in initData; requestListSuccess edits it in place
     * and then calls notifyDataSetChanged.
     */
    private final List<ProblemMatterBean> mList = new ArrayList<>();
    private CommonTabLayout mTabLayout;

    private TextView mTvNum;
    /**
     * Index of the last tab picked, handed to the adapter after each successful load; the request
     * itself reads the tab from mTabLayout.
     */
    private int type;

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
        String title = getIntent().getStringExtra("title");
        getTopbarView().title(TextUtils.isEmpty(title) ? "我提交的" : title);
        // Set up front so the calling screen receives RESULT_OK on any normal exit, including the
        // back key.
        setResult(Activity.RESULT_OK);
        initTabLayout();
        mAdapter = new InitiatedAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, false, "暂无数据"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);

        // The adapter holds mList before the first request, so the first response lands in the
        // list already on screen.
        mAdapter.setNewData(mList);
        requestList();
    }

    @Override
    protected String setTopBarTitle() {
        return "";
    }

    @Override
    protected void initListener() {
        // The text passed to the callback is not used; requestList reads the keyword back from the
        // field itself.
        mEtSearch.setOnEtContentListener(s -> {
            mPage = 1;
            requestList();
        });
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                // A new tab starts from page 1 again; the old tab's rows are cleared once that
                // first page arrives.
                type = i;
                mPage = 1;
                requestList();
            }

            @Override
            public void onTabReselect(int i) {
            }
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page goes up before the request; requestListFailure takes it back down if
                // this load fails.
                mPage++;
                requestList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                requestList();
            }
        });

        // Request code 1 marks the detail screen; onActivityResult reloads from page 1 when it
        // returns RESULT_OK.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            intent.putExtra("id", mAdapter.getData().get(position).getId());
            startActivityForResult(intent, BlowWhistleDetailActivity.class, 1);
        });
    }

    private void initTabLayout() {
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new TabEntity("处理中", 0, 0));
        tabEntities.add(new TabEntity("已完成", 0, 0));
        mTabLayout.setTabData(tabEntities);
        // Starts on the first tab, so the first requestList sends type 0.
        mTabLayout.setCurrentTab(0);
    }

    private void requestList() {
        InitiatedListDTO dto = new InitiatedListDTO();
        dto.setPageNo(mPage);
        // Ten rows per page; load-more is enabled only while mPage is below the page count the
        // server returns.
        dto.setPageSize(10);
        dto.setKeyword(mEtSearch.getText());
        // Tab index 0 maps to request type 0, and any other index maps to type 1.
        if (mTabLayout.getCurrentTab() == 0) {
            dto.setType(0);
        } else {
            dto.setType(1);
        }
        mPresenter.requestList(dto, mRefreshLayout);
    }

    @Override
    public void requestListSuccess(WillListVO data) {
        // A first page replaces the rows; every later page is appended after them.
        if (mPage == 1) {
            mList.clear();
        }
        // Load-more stays off unless the server reports more pages than the one just loaded: page
        // 2 of 3 turns it on, while page 3 of 3 leaves it off. A null response also leaves it off,
        // and the list is only redrawn.
        mRefreshLayout.setEnableLoadMore(false);
        if (data != null) {
            if (CollectionUtils.isNotEmpty(data.getList())) {
                mList.addAll(data.getList());
            }
            if (mPage < data.getPages()) {
                mRefreshLayout.setEnableLoadMore(true);
            }

            mTvNum.setText("诉求数：" + data.getTotal());
            mAdapter.setType(type);
            mTabLayout.notifyDataSetChanged();
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestListFailure() {
        // A failed first page leaves the page number alone but turns load-more off, so no later
        // page is added to the rows already shown. Otherwise the page number drops back, e.g.
        // from 3 to 2, so the next load-more asks for page 3 again.
        if (mPage == 1) {
            mRefreshLayout.setEnableLoadMore(false);
            return;
        }
        mPage--;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Only the detail screen's result triggers a reload, starting again from page 1.
        if (requestCode == 1) {
            mPage = 1;
            requestList();
        }
    }
}
