/*
 * Lists popular repository entries in pages of 10: the used ranking by default, or the view
 * ranking when source_code is 1. Tapping an entry opens its detail page in EspWebViewActivity. The
 * refresh and load-more listeners adjust mPage before each request. requestListSuccess reads the
 * same mPage to clear or append rows and to turn load-more on or off. requestData maps the
 * screen's source code 0/1 to presenter type 2/1.
 */
package com.belmetec.esp.repository.repository_statistic_used;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.belmetec.esp.EspUrl;
import com.belmetec.esp.R;
import com.belmetec.esp.repository.model.RepositoryListBean;
import com.belmetec.esp.repository.model.RepositoryListVO;
import com.belmetec.esp.repository.repository_detail.EspWebViewActivity;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 功    能：-被使用，产生新知识统计 and 浏览统计
 */
public class RepositoryUsedStatisticActivity extends BaseMVPActivity<RepositoryUsedStatisticContract.View, RepositoryUsedStatisticPresenter> implements RepositoryUsedStatisticContract.View {
    private RecyclerView mRvList;
    private SmartRefreshLayout mRefreshLayout;
    private RepositoryUsedStatisticAdapter mStatisticAdapter;
    /**
     * Rows gathered across all loaded pages.
     */
    private List<RepositoryListBean> mStatisticList = new ArrayList<>();
    private int mPage = 1;

    //来源code：0-被使用，产生新知识 默认，1-浏览排行总排名
    private int mSourceCode = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_repository_used_statistic;
    }

    @Override
    protected void initView() {
        mRvList = findViewById(R.id.rv_list);
        mRefreshLayout = findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData() {
        mSourceCode = getIntent().getIntExtra("source_code", 0);
        // Only 1 changes the title. Otherwise the title comes from setTopBarTitle.
        if (mSourceCode == 1) {
            getTopbarView().title("浏览统计");
        }

        mStatisticAdapter = new RepositoryUsedStatisticAdapter();
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvList.setAdapter(mStatisticAdapter);
        mStatisticAdapter.setNewData(mStatisticList);

        requestData();
    }

    @Override
    protected void initListener() {
        // Refresh sends the request again from the first page.
        mRefreshLayout.setOnRefreshListener((refreshLayout) -> {
            mPage = 1;
            requestData();
        });

        // Load-more moves the page forward before requesting. If that request fails,
        // requestListSuccess steps the page back.
        mRefreshLayout.setOnLoadMoreListener((refreshLayout) -> {
            mPage++;
            requestData();
        });

        mStatisticAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The position indexes the adapter's data. The detail URL adds the item id and the
            // stored user and company ids as query parameters.
            RepositoryListBean dataBean = mStatisticAdapter.getData().get(position);
            //知识详情
            String url = EspUrl.REPOSITORY_DETAIL +
                    "?id=" + dataBean.getId() +
                    "&userId=" + SharedUtils.getUserId() +
                    "&teamId=" + SharedUtils.getCompanyId();
            Intent intent = new Intent();
            // These extras match what EspWebViewActivity reads: "title" and "url".
            intent.putExtra("title", "知识详情");
            intent.putExtra("url", url);
            startActivity(intent, EspWebViewActivity.class);
        });
    }

    private void requestData() {
        // Source 1 maps to type 1, and any other value maps to type 2. For example, source 0 on
        // page 3 calls requestList(3, 10, 2).
        if(mSourceCode == 1){//浏览统计
            mPresenter.requestList(mPage, 10,1);
        }else {//被使用 != 1 默认排行榜
            mPresenter.requestList(mPage, 10,2);
        }
    }

    @Override
    public void requestListSuccess(RepositoryListVO model) {
        // Null means the request failed. A failed later page steps back so it can be retried; an
        // empty VO still lets both spinners finish.
        if (model == null && mPage > 1) {
            mPage--;
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore(false);
            return;
        }
        // A failed first page becomes an empty VO, so the list is cleared.
        if (model == null) {
            model = new RepositoryListVO();
        }

        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // The first page replaces the list; later pages are appended.
        if (mPage == 1) {
            mStatisticList.clear();
        }
        if (CollectionUtils.isNotEmpty(model.getList())) {
            mStatisticList.addAll(model.getList());
        }
        mStatisticAdapter.notifyDataSetChanged();

        // Load-more stays on only while mPage is below the page count. For example, page 2 of 3
        // keeps it on.
        if (mPage >= model.getPages()) {
            mRefreshLayout.setEnableLoadMore(false); //没有数据了
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "热门知识";
    }
}
