/*
 * Lets the user pick business types from a list the caller passes in, then returns the picked
 * ones. The list arrives as the "business_list" parcelable extra and is shown through
 * BusinessSelectAdapter. Each row tap flips that item's select flag in place. Save collects the
 * flagged items in list order and returns them under "bean" with RESULT_OK. If none is flagged, it
 * shows a prompt and the screen stays open. Refresh and load-more are both off, because the whole
 * list comes from the intent.
 */
package com.brarerix.pes.real_time_monitor.business_select;

import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.MonitorVO;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.pes.R;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class BusinessSelectActivity extends BaseMVPActivity<BusinessSelectContract.View, BusinessSelectPresenter> implements BusinessSelectContract.View, BaseQuickAdapter.OnItemClickListener, View.OnClickListener {

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private BusinessSelectAdapter mAdapter;
    private NoDoubleClickButton mBtnSave;
    private List<MonitorVO.BusinessVOListBeanX> mBusinessList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.pes_activity_real_time_monitor_business_select;
    }

    @Override
    protected void initView() {
        mRecyclerView = findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.smartRefreshLayout);
        mBtnSave = findViewById(R.id.btn_next);
    }

    @Override
    protected void initData() {
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        // These items are parceled copies of the caller's objects, so flipping their flags here
        // does not change the caller's objects until the selection is returned.
        mBusinessList = getIntent().getParcelableArrayListExtra("business_list");
        initRecyclerView();
    }

    @Override
    protected void initListener() {
        // mAdapter is created in initData, so this needs initData to have run first.
        mAdapter.setOnItemClickListener(this);
        mBtnSave.setOnClickListener(this);

    }

    private void initRecyclerView() {
        mAdapter = new BusinessSelectAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(BusinessSelectActivity.this, false, "暂无数据"));
        mAdapter.addFooterView(BaseUtils.getFooterView(getContext(), mRecyclerView, false));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        // The adapter is given this list itself, so row toggles change these same objects.
        mAdapter.setNewData(mBusinessList);
    }

    @Override
    protected String setTopBarTitle() {
        return "选择业务类型";
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MonitorVO.BusinessVOListBeanX item = mAdapter.getData().get(position);
        // The selection is stored on the data objects, and the full refresh redraws every row's
        // checkbox.
        item.setSelect(!item.isSelect());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mBtnSave.getId()) {
            List<MonitorVO.BusinessVOListBeanX> data = mAdapter.getData();
            // Keeps list order and drops unselected items.
            List<MonitorVO.BusinessVOListBeanX> mOriginList = new ArrayList<>();
            for (MonitorVO.BusinessVOListBeanX item : data) {
                if (item.isSelect())
                    mOriginList.add(item);
            }
            // With no item selected (or no items at all), the prompt is shown and the screen stays
            // open.
            if (CollectionUtils.isEmpty(mOriginList)) {
                ToastUtils.show("请选择业务类型");
                return;
            }
            Intent intent = new Intent();
            // The cast holds because mOriginList is built as an ArrayList above.
            intent.putParcelableArrayListExtra("bean", (ArrayList<? extends Parcelable>) mOriginList);
            setResult(RESULT_OK,intent);
            finish();
        }
    }
}
