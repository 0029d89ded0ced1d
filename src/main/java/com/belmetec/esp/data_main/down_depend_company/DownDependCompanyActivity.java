/*
 * Lists service companies with DependCorporationAdapter inside a pull-to-refresh layout, paired as
 * a DownDependCompanyContract.View with DownDependCompanyPresenter. initView finds the list and
 * refresh layout, and initData attaches the adapter with empty and footer views and seeds two
 * blank records. initListener maps refresh to page 1 and load-more to the next page. The presenter
 * side reports back through requestListSuccess, the one method the contract adds to the view.
 */
package com.belmetec.esp.data_main.down_depend_company;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.belmetec.esp.R;
import com.belmetec.esp.depend.government.depend_corporation.DependCorporationAdapter;
import com.belmetec.esp.depend.government.depend_corporation.model.result.DependCorporationListVO;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class DownDependCompanyActivity extends BaseMVPActivity<DownDependCompanyContract.View, DownDependCompanyPresenter> implements DownDependCompanyContract.View {

    private RecyclerView mRvList;
    private SmartRefreshLayout mRefreshLayout;

    /**
     * Same paging rule as the department list: refresh sets it to 1, and load-more increments it
     * before the request.
     */
    private int mPage = 1;

    private List<DependCorporationListVO.RecordsBean> mList = new ArrayList<>();
    private DependCorporationAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        // Reuses the things screen's layout, which therefore has to contain the rv_list and
        // refreshLayout ids looked up in initView.
        return R.layout.esp_activity_data_down_depend_things;
    }

    @Override
    protected void initView() {
        mRvList = findViewById(R.id.rv_list);
        mRefreshLayout = findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData() {
        getTopbarView().rightIcon(R.drawable.ic_base_filter_logo);
        mAdapter = new DependCorporationAdapter();
        // The empty view shows while mList has no entries; the footer is attached separately and
        // does not depend on the count.
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, false));
        mAdapter.setFooterView(BaseUtils.getFooterView(this, mRvList, false));
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.setAdapter(mAdapter);
        mAdapter.setNewData(mList);

        // Two default-constructed records give two rows, so any field the adapter reads from them
        // holds its default value.
        mList.add(new DependCorporationListVO.RecordsBean());
        mList.add(new DependCorporationListVO.RecordsBean());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initListener() {
        // Both callbacks change mPage before calling requestList, so a request always sees the
        // page it is meant to load.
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

    }

    @Override
    protected String setTopBarTitle() {
        return "服务企业";
    }

    /**
     * Receives list results from the presenter; data is an untyped Object, as declared in the
     * contract.
     */
    @Override
    public void requestListSuccess(Object data) {

    }
}
