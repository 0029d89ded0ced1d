/*
 * Read-only list screen: it takes the TrainProblemTypeVO items passed in the "list" extra and
 * shows them in a vertical RecyclerView through TrainProblemTypeAdapter. Pull-to-refresh and
 * load-more are turned off because the data comes only from the Intent and is never reloaded.
 */
package com.belmetec.esp.green_through_train.government.statistics_list;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.belmetec.esp.R;
import com.belmetec.esp.green_through_train.government.TrainProblemTypeAdapter;
import com.belmetec.esp.green_through_train.model.result.TrainProblemTypeVO;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 统计配置 - 详细列表
 */
public class StatisticsListActivity extends BaseMVPActivity {

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Starts empty, but initData replaces it with the Intent's list before the adapter is created.
     */
    private List<TrainProblemTypeVO> mList = new ArrayList<>();
    private TrainProblemTypeAdapter mAdapter;
    private ArrayList<CustomTabEntity> mTabEntities;

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_statistics_list;
    }

    @Override
    protected void initView() {
        mRecyclerView = findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.smartRefreshLayout);
    }

    @Override
    protected String setTopBarTitle() {
        return "统计";
    }

    @Override
    protected void initData() {
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);

        mList = getIntent().getParcelableArrayListExtra("list");

        initRecyclerView();
    }

    private void initRecyclerView() {
        mAdapter = new TrainProblemTypeAdapter();
        // The empty view with "暂无数据" shows when the passed list has no items.
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, false, "暂无数据"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mList);
    }

    @Override
    protected void initListener() {
    }
}
