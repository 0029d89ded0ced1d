/*
 * Shows a paged table of repository statistics by department (source_code 0, the default) or by
 * category (source_code 1). The extra sets the header text, the adapter's name column and, through
 * the presenter, the endpoint that is queried. Pull-to-refresh resets mPage to 1 and load-more
 * increments it before each request. requestListSuccess reads that same mPage to decide whether to
 * replace or append rows, so mPage must hold the page of the request in flight.
 */
package com.belmetec.esp.repository.repository_statistic_table;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.repository.model.RepositoryListBean;
import com.belmetec.esp.repository.model.RepositoryListVO;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 功    能：部门统计界面
 */
public class RepositoryDeptStatisticActivity extends BaseMVPActivity<RepositoryDeptStatisticContract.View, RepositoryDeptStatisticPresenter> implements RepositoryDeptStatisticContract.View {
    private TextView mTvHeader1;
    private RecyclerView mRvList;
    private SmartRefreshLayout mRefreshLayout;
    private RepositoryDeptRepositoryAdapter mStatisticAdapter;
    /**
     * Holds every row loaded so far. Page 1 clears it and later pages append to it.
     */
    private List<RepositoryListBean> mStatisticList = new ArrayList<>();
    /**
     * The 1-based page of the most recent request.
     */
    private int mPage = 1;

    private int mSourceCode;//来源code：0-部门统计；1-分类统计

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_repository_dept_statistic;
    }

    @Override
    protected void initView() {
        mTvHeader1 = findViewById(R.id.tv_header1);
        mRvList = findViewById(R.id.rv_list);
        mRefreshLayout = findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData() {
        mSourceCode = getIntent().getIntExtra("source_code", 0);
        // Only 1 changes the header and title. Any other value keeps the department texts from the
        // layout and setTopBarTitle.
        if (mSourceCode == 1) {
            mTvHeader1.setText("分类");
            getTopbarView().title("分类统计");
        }

        mStatisticAdapter = new RepositoryDeptRepositoryAdapter(mSourceCode);
        mStatisticAdapter.setEmptyView(BaseUtils.getEmptyView(this, false));
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvList.setAdapter(mStatisticAdapter);
        mStatisticAdapter.setNewData(mStatisticList);

        requestList();
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPage++;
                requestList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                requestList();
            }
        });
    }

    private void requestList() {
        // The page size is fixed at 20. The source code is passed through so the presenter can
        // choose the endpoint.
        mPresenter.requestList(mPage, 20, mSourceCode);
    }

    @Override
    public void requestListSuccess(RepositoryListVO model) {
        // The presenter reports a failure as a null model. For a failed later page, mPage steps
        // back, for example from 3 to 2, so the next load-more asks for page 3 again.
        // finishLoadMore(false) marks that load as failed.
        if (model == null && mPage > 1) {
            mPage--;
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore(false);
            return;
        }
        // A failed first page is treated as an empty result, so the list is cleared and both
        // spinners stop.
        if (model == null) {
            model = new RepositoryListVO();
        }

        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (mPage == 1) {
            mStatisticList.clear();
        }
        if (CollectionUtils.isNotEmpty(model.getList())) {
            mStatisticList.addAll(model.getList());
        }
        mStatisticAdapter.notifyDataSetChanged();

        // With 5 pages, page 5 turns load-more off and page 4 leaves it on.
        if (mPage >= model.getPages()) {
            mRefreshLayout.setEnableLoadMore(false); //没有数据了
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "部门统计";
    }
}
