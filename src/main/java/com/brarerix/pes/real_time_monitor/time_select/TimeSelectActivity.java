/*
 * Shows the list of parcelable rows the caller passes in under "time_list", lets the user toggle
 * rows by tapping, and on the save button returns every selected row to the caller as an activity
 * result. Nothing is loaded from the network; pull-to-refresh and load-more are switched off.
 * initListener needs mAdapter, which only initData creates through initRecyclerView, so it must
 * run after initData.
 */
package com.brarerix.pes.real_time_monitor.time_select;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.MonitorVO;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.widget.NoDoubleClickButton;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.pes.R;
import com.brarerix.pes.real_time_monitor.business_select.BusinessSelectAdapter;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class TimeSelectActivity extends BaseMVPActivity<TimeSelectContract.View, TimeSelectPresenter> implements TimeSelectContract.View, BaseQuickAdapter.OnItemClickListener, View.OnClickListener {

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private BusinessSelectAdapter mAdapter;
    private List<MonitorVO.BusinessVOListBeanX> mBusinessList = new ArrayList<>();

    private NoDoubleClickButton mBtnSave;

    @Override
    protected int getLayoutId() {
        // The layout and BusinessSelectAdapter are shared with the business-select screen, so the
        // view ids looked up in initView must exist in that layout.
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
        // The list comes only from the intent, and the adapter is given this list, so toggling a
        // row changes the selection flag on these objects.
        mBusinessList = getIntent().getParcelableArrayListExtra("time_list");
        initRecyclerView();
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener(this);

        mBtnSave.setOnClickListener(this);
    }

    private void initRecyclerView() {
        mAdapter = new BusinessSelectAdapter();
        // The empty view is what shows when the passed list has no rows.
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, false, "暂无数据"));
        mAdapter.addFooterView(BaseUtils.getFooterView(getContext(), mRecyclerView, false));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mBusinessList);
    }

    @Override
    protected String setTopBarTitle() {
        return "选择时间范围";
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The loop visits every index but acts only when i equals position, so exactly one row,
        // the tapped one, flips; the others keep their state, which lets several rows be selected
        // at once.
        List<MonitorVO.BusinessVOListBeanX> data = mAdapter.getData();

        for (int i = 0; i < data.size(); i++) {
            MonitorVO.BusinessVOListBeanX item = data.get(position);
            if (i == position) {
                item.setSelect(!item.isSelect());
            }
        }
        // Redraws every row so each one's selected look matches its flag after the toggle.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Only the save button is handled; any other click is ignored.
        if (v.getId() == mBtnSave.getId()) {
            List<MonitorVO.BusinessVOListBeanX> data = mAdapter.getData();

            List<MonitorVO.BusinessVOListBeanX> bean = new ArrayList<>();

            // Rows are collected in adapter order, e.g. rows 0 and 2 selected give a two-item list
            // with row 0 first.
            for (MonitorVO.BusinessVOListBeanX item : data) {
                if (item.isSelect()) {
                    bean.add(item);
                }
            }

            // With no row selected (or no rows at all), the toast shows and the screen stays open.
            if (CollectionUtils.isEmpty(bean)) {
                ToastUtils.show("请选择时间范围");
                return;
            }

            Intent intent = new Intent();
            // The selected items go back under "bean" in list order.
            intent.putParcelableArrayListExtra("bean", (ArrayList) bean);
            // The caller reads the "bean" list in its result callback only when the code is
            // RESULT_OK; finish then closes this screen.
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
