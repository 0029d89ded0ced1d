/*
 * Delivery-record tab of EnterpriseRecruitmentActivity. It builds a DeliveryRecordDTO from the
 * page, page size, search key and filter status and sends it through DeliveryRecordPresenter. The
 * presenter hands the result to requestListSuccess, which replaces or appends rows and turns
 * load-more on or off. The host activity calls getSearchKey and getFilter; each resets paging to
 * page 1 and asks for data again.
 */
package com.brarerix.hrm.recruitment_management.enterprise_recruitment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.hrm.R;
import com.brarerix.hrm.model.request.DeliveryRecordDTO;
import com.brarerix.hrm.model.result.ResumeDeliveryRecordBean;
import com.brarerix.hrm.model.result.ResumeDeliveryRecordVO;
import com.brarerix.hrm.recruitment_management.Interview_management.ViewResumeActivity;
import com.brarerix.hrm.recruitment_management.enterprise_recruitment.filter.EnterpriseFilterModel;
import com.brarerix.mvp.BaseMVPFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class DeliveryRecordFragment extends BaseMVPFragment<DeliveryRecordListContract.View, DeliveryRecordPresenter>
        implements DeliveryRecordListContract.View, OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView recyclerView;
    private DeliveryRecordAdapter mAdapter;
    /**
     * The 1-based page sent as pageNum. When it is 1, the request is marked as a first page.
     */
    private int page = 1;
    private int pageSize = 10;
    private List<ResumeDeliveryRecordBean> mList = new ArrayList<>();
    /**
     * The search keyword, null until the first non-null value comes through getSearchKey.
     */
    private String key;
    /**
     * The filter is null until getFilter runs. While it is null, no status is put on the request.
     */
    private EnterpriseFilterModel mFilterModel;

    @Override
    protected int getLayoutId() {
        return R.layout.hrm_activity_delivery_record_list_layout;
    }

    @Override
    protected void initView(View view) {
        mRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mAdapter = new DeliveryRecordAdapter();
        mAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.hrm_layout_empty_view, mRefreshLayout, false));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mList);
        // The first load runs here, after the adapter and empty view exist, so the callback has a
        // list to fill.
        requestList(true);
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener(this);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
    }

    private void requestList(boolean isRefresh) {
        DeliveryRecordDTO deliveryRecordDTO = new DeliveryRecordDTO();
        deliveryRecordDTO.setPageNum(page);
        deliveryRecordDTO.setPageSize(pageSize);
        deliveryRecordDTO.setKeyword(key);
        if (mFilterModel != null) {
            deliveryRecordDTO.setStatus(mFilterModel.getStatus());
        }

        // firstPage is worked out from page here. The presenter passes it back, and
        // requestListSuccess uses it to decide whether to clear mList.
        mPresenter.requestList(page == 1, isRefresh, deliveryRecordDTO);
    }

    @Override
    public void requestListSuccess(boolean firstPage, ResumeDeliveryRecordVO data) {
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);
        if (data == null) {
            return;
        }
        // A first-page result clears existing rows. Later pages are added after them.
        if (firstPage) {
            mList.clear();
        }
        if (CollectionUtils.isNotEmpty(data.getList())) {
            mList.addAll(data.getList());
        }
        mAdapter.notifyDataSetChanged();
        // For example, if pages is 4 and page is 2, load-more stays on; once page reaches 4 it is
        // turned off.
        if (page >= data.getPages()) {
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        intent.putExtra("id", mAdapter.getItem(position).getId());
        intent.putExtra("flag", 2);
        startActivityForResult(intent, ViewResumeActivity.class, 0);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page goes up before the request, so the DTO asks for the next page and firstPage is
        // false, which appends rows.
        page++;
        requestList(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        requestList(false);
    }

    /**
     * 搜索
     *
     * @param key
     */
    public void getSearchKey(String key) {
        // A null key is ignored and the old keyword is kept. An empty string is stored, which
        // clears the keyword.
        if (key == null) {
            return;
        }
        this.key = key;
        page = 1;
        requestList(true);
    }

    /**
     * 过滤
     *
     * @param model
     */
    public void getFilter(EnterpriseFilterModel model) {
        // A null model is allowed. requestList then leaves status unset.
        this.mFilterModel = model;
        this.page = 1;
        requestList(false);
    }
}
