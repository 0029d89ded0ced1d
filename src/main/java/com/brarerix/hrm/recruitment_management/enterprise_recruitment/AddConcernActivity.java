/*
 * Shows a list screen titled "添加关注" with a refresh layout around a RecyclerView. The list is
 * filled with three empty-string entries, so three rows built by AddConcernAdapter appear. No
 * listeners are wired.
 */
package com.brarerix.hrm.recruitment_management.enterprise_recruitment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.brarerix.hrm.R;
import com.brarerix.mvp.BaseMVPActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class AddConcernActivity extends BaseMVPActivity {
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView recyclerView;
    private AddConcernAdapter mAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.hrm_activity_add_concern_list_layout;
    }

    @Override
    protected void initView() {
        mRefreshLayout = findViewById(R.id.smartRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    protected void initData() {
        // The adapter and layout manager are set before setNewData, so the three entries are drawn
        // as soon as the data is handed over.
        mAdapter = new AddConcernAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);

        // Each entry is an empty string, and the count of three is what sets the number of rows
        // shown.
        List<String> list = new ArrayList<>();
        list.add("");
        list.add("");
        list.add("");
        mAdapter.setNewData(list);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected String setTopBarTitle() {
        return "添加关注";
    }
}
