/*
 * Shows the matter types loaded by the presenter as a list of top-level rows that can open into
 * their children, marks the entry whose id was passed in, and hands a chosen leaf back to the
 * caller. getBundle reads the preselected id, and initData builds the adapter and starts the first
 * load. The presenter answers through requestMatterTypeData, which rebuilds the shared mList and
 * refreshes the adapter. Both click listeners end in chooseProblemTypeAndReturn. initListener uses
 * mAdapter, so it needs initData to have run first.
 */
package com.belmetec.esp.common.select_issue_type_multi_level;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.belmetec.esp.R;
import com.belmetec.esp.blow_whistle.model.MatterTypeData;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 选择诉求类型
 */
public class SelectMatterTypeMultiLevelActivity extends BaseMVPActivity<SelectMatterTypeMultiLevelContract.View,
        SelectMatterTypeMultiLevelPresenter> implements SelectMatterTypeMultiLevelContract.View {
    /**
     * 已经选中的类型类型Id
     */
    private String mSelectId;
    private RecyclerView   mRvList;
    private SmartRefreshLayout       mRefreshLayout;
    private final List<MatterTypeData>               mList = new ArrayList<>();
    private SelectMatterTypeMultiLevelAdapter mAdapter;

    @Override
    public void getBundle() {
        super.getBundle();
        // Null when the caller sent no id; the empty checks below then mark nothing.
        mSelectId = getIntent().getStringExtra("select_id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_select_issue_type_multi_level;
    }

    @Override
    protected void initView() {
        mRvList = findViewById(R.id.rv_list);
        mRefreshLayout = findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData() {
        mAdapter = new SelectMatterTypeMultiLevelAdapter();
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvList.setAdapter(mAdapter);
        // mList is still empty here; requestMatterTypeData fills it later and notifies the
        // adapter.
        mAdapter.setNewData(mList);
        mAdapter.bindToRecyclerView(mRvList);
        mPresenter.requestMatterTypeData();
    }


    @Override
    protected void initListener() {
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Fired by the layout_check and tv_desc views that the adapter registers, so position
            // indexes the top-level rows.
            chooseProblemTypeAndReturn(adapter.getData().get(position));
        });
        mAdapter.setChildOnItemClickListener((adapter, view, position) -> {
            // Fired both for a whole leaf row and for a cell in a nested grid; adapter.getData()
            // is the list of whichever adapter raised it, so position resolves against the right
            // level.
            chooseProblemTypeAndReturn(adapter.getData().get(position));
        });
        mRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.requestMatterTypeData());
    }

    private void chooseProblemTypeAndReturn(Object obj) {
        if (obj instanceof MatterTypeData) {
            MatterTypeData data = (MatterTypeData) obj;
            // Rows with children are not returned; tapping them only expands or collapses in the
            // adapter.
            if (CollectionUtils.isNotEmpty(data.getSubList())) {
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("bean", data);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void requestMatterTypeData(List<MatterTypeData> data) {
        // Stops the pull-to-refresh spinner on every response, empty ones included.
        mRefreshLayout.finishRefresh();
        // Cleared first so a refresh replaces the rows instead of appending duplicates.
        mList.clear();
        if (CollectionUtils.isNotEmpty(data)) {
            for (MatterTypeData item : data) {
                // Only items whose status equals 1 are kept, at this level and in
                // processProblemTypeList.
                if (item.getStatus() != 1) {
                    continue;
                }
                if (!TextUtils.isEmpty(mSelectId)
                        && TextUtils.equals(mSelectId, item.getId())) {
                    item.setCheck(true);
                    item.setExpanded(true);
                }
                // The children are swapped for a filtered copy; if all children are dropped the
                // list is empty, so the row is drawn and returned as a leaf.
                item.setSubList(processProblemTypeList(item.getSubList(), mSelectId));
                mList.add(item);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Returns null for a null or empty list, otherwise a new list with the items whose status is
     * 1; for children with statuses 1, 0, 1 it keeps two.
     */
    private List<MatterTypeData> processProblemTypeList(List<MatterTypeData> list, String id) {
        if (CollectionUtils.isNotEmpty(list)) {
            List<MatterTypeData> result = new ArrayList<>();
            for (MatterTypeData item : list) {
                if (item.getStatus() != 1) {
                    continue;
                }
                if (!TextUtils.isEmpty(id)
                        && TextUtils.equals(id, item.getId())) {
                    item.setCheck(true);
                    item.setExpanded(true);
                }
                result.add(item);
            }
            return result;
        }
        return null;
    }

    @Override
    protected String setTopBarTitle() {
        return "选择诉求类型";
    }
}
