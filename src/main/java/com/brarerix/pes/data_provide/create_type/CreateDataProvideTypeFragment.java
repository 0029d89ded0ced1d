/*
 * Shows a paged list of templates with pull-to-refresh and load-more, and opens the entry screen
 * for a tapped template. Refresh sets page to 1 and load-more increments it. Each then sends a
 * request for that page to the presenter. The presenter answers through templateListonSuccess,
 * which replaces or appends to mList, or through requestListFailure, which steps page back after a
 * failed load-more. The page and mList fields are the state that these callbacks share.
 */
package com.brarerix.pes.data_provide.create_type;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.mvp.BaseMVPFragment;
import com.brarerix.pes.R;
import com.brarerix.pes.data_provide.adapter.CreateDataProvideTypeAdapter;
import com.brarerix.pes.data_provide.create_type.create_provide.WriteDataProvideActivity;
import com.brarerix.pes.model.request.TemplateListDTO;
import com.brarerix.pes.model.result.TemplateListVO;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CreateDataProvideTypeFragment extends BaseMVPFragment<CreateDataProvideTypeContract.View, CreateDataProvideTypePresenter> implements BaseQuickAdapter.OnItemClickListener, CreateDataProvideTypeContract.View {
    private RecyclerView mRecyclerView;
    private CreateDataProvideTypeAdapter mAdapter;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * The adapter is given this same list instance, so changes made here appear after
     * notifyDataSetChanged.
     */
    private List<TemplateListVO.RecordsBean> mList = new ArrayList<>();
    /**
     * page is the page most recently requested, counted from 1.
     */
    private int page = 1, pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.pes_fragment_create_data_provide_type;
    }

    @Override
    protected void initView(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        // Load-more starts enabled. templateListonSuccess turns it off once the last page has
        // arrived.
        mRefreshLayout.setEnableLoadMore(true).setEnableAutoLoadMore(true).setEnableRefresh(true);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initRecyclerView();
    }

    private void initRecyclerView() {
        mAdapter = new CreateDataProvideTypeAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(getActivity(), false, "暂无数据"));
        mAdapter.addFooterView(BaseUtils.getFooterView(getContext(), mRecyclerView, false));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(this.mList);

        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            // Gesture-driven requests pass false, unlike the first load.
            requestList(false);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Incremented before the request, so a failure must undo it in requestListFailure.
            page++;
            requestList(false);
        });

        // Only the first load asks the presenter to show a progress indicator.
        requestList(true);
    }

    private void requestList(boolean isShotProgress) {
        TemplateListDTO dto = new TemplateListDTO();
        dto.setPage(page);
        dto.setPageSize(pageSize);
        // The presenter sends type, page and pageSize as path segments.
        dto.setType(2);
        mPresenter.getTemplateList(isShotProgress, dto);
    }

    @Override
    public void templateListonSuccess(TemplateListVO templateListVO) {
        // Page 1 comes from a refresh or the first load, so it replaces the old contents. Later
        // pages append to them.
        if (page == 1) {
            mList.clear();
            mList.addAll(templateListVO.getRecords());
            mAdapter.setNewData(mList);
            mRefreshLayout.finishRefresh();
        } else {
            // the adapter shares mList, so appending to it is enough
            mList.addAll(templateListVO.getRecords());
            mRefreshLayout.finishLoadMore();
        }
        mAdapter.notifyDataSetChanged();
        // For example, with getPages() at 3, pages 1 and 2 keep load-more on, and page 3 gives 3
        // >= 3 and turns it off.
        if (page >= templateListVO.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void requestListFailure() {
        // Stops the indicators and leaves the current list unchanged. Every refresh path sets page
        // to 1, so a page above 1 was advanced by a failed load-more and is stepped back.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (page > 1) {
            page--;
        }
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        // reportType is sent as a string under "id", along with the template name and a
        // source_code of 0.
        intent.putExtra("id", mList.get(position).getReportType() + "");
        intent.putExtra("name", mList.get(position).getName());
        intent.putExtra("source_code", 0);
        startActivity(intent,WriteDataProvideActivity.class);
    }
}
