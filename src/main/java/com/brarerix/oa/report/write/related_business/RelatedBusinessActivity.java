/*
 * Lists business types that a report can be linked to, and opens a picker for the tapped one,
 * passing its id as the "type" extra. initView publishes this activity in the static instance
 * field, so the picker can set this screen's result and close it once a choice is confirmed. The
 * top-bar right-text action instead finishes at once with RESULT_OK and a type extra of 1.
 */
package com.brarerix.oa.report.write.related_business;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.model.RelatedBusinessBean;
import com.brarerix.oa.report.write.related_common.RelatedCommonActivity;

import java.util.ArrayList;
import java.util.List;

public class RelatedBusinessActivity extends BaseMVPActivity {
    /**
     * Set in initView; RelatedCommonActivity reads it to set this activity's result and finish it.
     */
    public static RelatedBusinessActivity instance;
    private RecyclerView mRecyclerView;
    private RelatedBusinessAdapter mAdapter;
    private List<RelatedBusinessBean> mData = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_related_business;
    }

    @Override
    protected void initView() {
        instance = this;
        mRecyclerView = findViewById(R.id.recycler_view);
    }

    @Override
    protected void initData() {
        getTopbarView().rightText("取消关联", v -> {
            Intent intent = new Intent();
            intent.putExtra("type", 1);
            setResult(RESULT_OK, intent);
            finish();
        });
        initList();
        initAdapter();
    }


    /**
     * 数据初始化
     */
    private void initList() {
        mData = new ArrayList<>();
        RelatedBusinessBean plan = new RelatedBusinessBean(R.drawable.ic_related_business_plan, 1, "计划");
        RelatedBusinessBean task = new RelatedBusinessBean(R.drawable.ic_related_business_task, 2, "任务");
        RelatedBusinessBean meeting = new RelatedBusinessBean(R.drawable.ic_related_business_task, 2, "会议");
        RelatedBusinessBean approval = new RelatedBusinessBean(R.drawable.ic_related_business_task, 2, "审批");
        RelatedBusinessBean resume = new RelatedBusinessBean(R.drawable.ic_related_business_task, 2, "简报");
        RelatedBusinessBean customer = new RelatedBusinessBean(R.drawable.ic_related_business_task, 2, "客户");
        RelatedBusinessBean opportunities = new RelatedBusinessBean(R.drawable.ic_related_business_task, 2, "商机");
        RelatedBusinessBean order = new RelatedBusinessBean(R.drawable.ic_related_business_task, 2, "订单");
        RelatedBusinessBean activity = new RelatedBusinessBean(R.drawable.ic_related_business_task, 2, "活动");
        // mData holds the plan entry (id 1) and the task entry (id 2); the tapped entry's id
        // becomes the picker's type extra.
        mData.add(plan);
        mData.add(task);
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        mAdapter = new RelatedBusinessAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // The adapter is filled from mData, and the click listener looks up rows in mData by the
        // same position.
        mAdapter.setNewData(mData);
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The bean's id picks the picker's mode: 1 lists plans and 2 lists tasks.
            RelatedBusinessBean bean = mData.get(position);
            Intent intent = new Intent(RelatedBusinessActivity.this, RelatedCommonActivity.class);
            intent.putExtra("type", bean.getId());
            startActivity(intent);
        });
    }

    @Override
    protected String setTopBarTitle() {
        return "关联业务";
    }

}
