/*
 * Shows a paged list of current entries, loading ten records per request through the presenter.
 * Pull-to-refresh restarts at page 1, and load-more moves to the next page. mPage is shared state:
 * requestList sets it before the call, and the success and failure callbacks read it to decide
 * whether to replace or append rows and whether to step back. Search text set through refreshList
 * stays in effect for later refreshes and load-mores. Opening a row's detail and getting back an
 * OK result removes that row.
 */
package com.belmetec.esp.depend.government.depend_setting.fragment.current;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.belmetec.esp.R;
import com.belmetec.esp.depend.government.depend_setting.fragment.current.detail.DependCurrentDetailActivity;
import com.belmetec.esp.depend.government.depend_setting.model.request.DependCurrentListDTO;
import com.belmetec.esp.depend.government.depend_setting.model.result.DependCurrentListVO;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.mvp.BaseMVPFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class DependCurrentFragment extends BaseMVPFragment<DependCurrentContract.View, DependCurrentPresenter> implements DependCurrentContract.View {
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRvData;

    private DependCurrentAdapter mAdapter;
    /**
     * requestListSuccess edits this list in place and then notifies the adapter, so the adapter
     * must hold this same instance.
     */
    private List<DependCurrentListVO.RecordBean> mList = new ArrayList<>();

    /**
     * The page last requested, counted from 1.
     */
    private int mPage = 1;
    /**
     * Row index of the last detail that was opened, used to remove that row on return.
     */
    private int position;

    /**
     * Empty means no company-name filter is sent.
     */
    private String mSearchContent = "";

    public static DependCurrentFragment newInstance() {

        Bundle args = new Bundle();

        DependCurrentFragment fragment = new DependCurrentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.esp_fragment_depend_current;
    }

    @Override
    protected void initView(android.view.View convertView) {
        mRefreshLayout = convertView.findViewById(R.id.refresh_layout);
        mRvData = convertView.findViewById(R.id.recycler_view);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initAdapter();
        requestList(true);
    }

    private void initAdapter() {
        BaseUtils.initRecyclerView(getContext(), mRvData);
        // A new list is created here and handed to the adapter below, so the field and the adapter
        // share one instance.
        mList = new ArrayList<>();
        mAdapter = new DependCurrentAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(getContext(), false));
        mAdapter.setFooterView(
                BaseUtils.getFooterView(getContext(), mRvData,
                        com.brarerix.common.R.color.colorBg));
        mRvData.setAdapter(mAdapter);
        mAdapter.setNewData(mList);
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestList(true);
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            this.position = position;
            Intent intent = new Intent();
            // The detail screen receives only the record id. Request code 1 is matched in
            // onActivityResult.
            intent.putExtra("id",mAdapter.getData().get(position).getId());
            startActivityForResult(intent, DependCurrentDetailActivity.class, 1);
        });
    }

    public void refreshList(boolean refresh, String content) {
        mSearchContent = content;
        requestList(refresh);
    }

    private void requestList(boolean refresh) {
        // A refresh resets to page 1. A load-more advances before the request, for example from 2
        // to 3, and requestListFailure undoes that step.
        if (refresh) {
            mPage = 1;
        } else {
            mPage++;
        }
        DependCurrentListDTO dependCurrentListDTO = new DependCurrentListDTO();
        dependCurrentListDTO.setPageNum(mPage);
        // Fixed size of 10 rows per page. If getPages() reports 3, load-more stays enabled after
        // pages 1 and 2 but not after page 3.
        dependCurrentListDTO.setPageSize(10);
        // The filter is sent only when the text is non-empty, so clearing the search returns the
        // unfiltered list.
        if(!TextUtils.isEmpty(mSearchContent)){
            dependCurrentListDTO.setCompanyName(mSearchContent);
        }
        mPresenter.requestList(dependCurrentListDTO, mRefreshLayout);
    }

    @Override
    public void requestListSuccess(DependCurrentListVO data) {
        // Page 1 replaces the rows; later pages are appended.
        if (mPage == 1) {
            mList.clear();
        }
        // Load-more starts off and is re-enabled only when more pages remain. A null response or
        // the last page, for example page 3 of 3, ends paging.
        mRefreshLayout.setEnableLoadMore(false);

        if (data != null) {
            if (CollectionUtils.isNotEmpty(data.getRecords())) {
                mList.addAll(data.getRecords());
            }
            if (mPage < data.getPages()) {
                mRefreshLayout.setEnableLoadMore(true);
            }
        }

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestListFailure() {

        // A failed first page keeps page 1, leaves the old rows shown and turns load-more off until
        // page 1 loads. A failed later page steps back so the next load-more asks for the same
        // page again.
        if (mPage == 1) {
            mRefreshLayout.setEnableLoadMore(false);
            return;
        }
        mPage--;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            case 1:
                // Removes the row whose detail was opened, using the index saved when it was
                // clicked.
                mAdapter.remove(position);
                break;
        }
    }
}
