package com.brarerix.hrm.recruitment_management.enterprise_recruitment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.hrm.R;
import com.brarerix.hrm.model.result.ResumeDeliveryRecordBean;
import com.brarerix.hrm.model.result.ResumeDeliveryRecordVO;
import com.brarerix.hrm.recruitment_management.Interview_management.ViewResumeActivity;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * Shows delivery records as a paged list, using the same callback contract as
 * DeliveryRecordFragment. requestListSuccess merges each page into mList and then turns "load
 * more" on or off from the server's page count. Pull-to-refresh resets page to 1 and load-more
 * increments it; both then call requestList. Tapping a row opens ViewResumeActivity for that
 * record's id.
 */
public class DeliveryRecordActivity extends BaseMVPActivity<DeliveryRecordListContract.View, DeliveryRecordPresenter>
        implements DeliveryRecordListContract.View, OnRefreshLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView recyclerView;
    private DeliveryRecordAdapter mAdapter;
    /**
     * The 1-based page number of the last page asked for. It is reset by onRefresh and advanced by
     * onLoadMore.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Backing list given to the adapter in initData. Later pages are added here and followed by
     * notifyDataSetChanged.
     */
    private List<ResumeDeliveryRecordBean> mList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.hrm_activity_delivery_record_list_layout;
    }

    @Override
    protected void initView() {
        mRefreshLayout = findViewById(R.id.smartRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    protected void initData() {
        mAdapter = new DeliveryRecordAdapter();
        // The empty view shows when the adapter has no rows, for example after a first page with
        // an empty list.
        mAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.hrm_layout_empty_view,mRefreshLayout,false));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mList);
        requestList(true);
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener(this);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
    }

    private void requestList(boolean isRefresh) {

    }

    @Override
    protected String setTopBarTitle() {
        return "投递记录";
    }


    @Override
    public void requestListSuccess(boolean firstPage, ResumeDeliveryRecordVO data) {
        // Both spinners are stopped before the null check, so a null result still ends the refresh
        // or load-more animation.
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);
        if(data == null){
            return;
        }
        // On the first page, old rows are cleared so the list is replaced rather than appended to.
        if(firstPage){
            mList.clear();
        }
        if(CollectionUtils.isNotEmpty(data.getList())){
            mList.addAll(data.getList());
        }
        mAdapter.notifyDataSetChanged();
        // Load-more stays on only while pages remain. With 3 pages, page 2 keeps it on and page 3
        // turns it off.
        if(page >= data.getPages()){
            mRefreshLayout.setEnableLoadMore(false);
        }else{
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        intent.putExtra("id", mAdapter.getItem(position).getId());
        // The flag value 2 is passed along with the record id to ViewResumeActivity.
        intent.putExtra("flag", 2);
        startActivityForResult(intent, ViewResumeActivity.class, 0);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        requestList(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Page 1 makes the next result a first page, so its rows replace the current list.
        page = 1;
        requestList(false);
    }
}
