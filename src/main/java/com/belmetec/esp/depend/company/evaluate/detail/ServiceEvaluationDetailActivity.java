/*
 * Shows an evaluation detail list in a RecyclerView with an empty-state view. It makes no network
 * request: initData fills mList with three new empty beans and hands them to the adapter. Because
 * the adapter's convert binds no fields, three rows appear exactly as the item layout defines
 * them. initListener registers nothing.
 */
package com.belmetec.esp.depend.company.evaluate.detail;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.belmetec.esp.R;
import com.belmetec.esp.depend.company.evaluate.model.result.EvaluationDetailVO;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.mvp.BaseMVPActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务评价详情
 */
public class ServiceEvaluationDetailActivity extends BaseMVPActivity {

    private RecyclerView mRecyclerView;
    private ServiceEvaluationDetailAdapter mAdapter;
    private List<EvaluationDetailVO.EvaluationDetailBean> mList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.esp_activity_service_evaluation_detail;
    }

    @Override
    protected void initView() {
        mRecyclerView = findViewById(R.id.recycler_view);
    }

    @Override
    protected void initData() {
        initRecyclerView();
    }

    @Override
    protected void initListener() {

    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        mAdapter = new ServiceEvaluationDetailAdapter();
        mAdapter.setEmptyView(BaseUtils.getEmptyView(this, false, "暂无数据"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        // 占位数据
        mList.add(new EvaluationDetailVO.EvaluationDetailBean());
        mList.add(new EvaluationDetailVO.EvaluationDetailBean());
        mList.add(new EvaluationDetailVO.EvaluationDetailBean());
        mAdapter.setNewData(mList);
    }

    @Override
    protected String setTopBarTitle() {
        return "评价详情";
    }
}
