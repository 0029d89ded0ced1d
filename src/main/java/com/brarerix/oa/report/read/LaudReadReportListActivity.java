/*
 * Shows the list of people who liked a report, using the ReadReportDetailResultBeanNew passed in
 * as the "bean" extra. Tapping a row opens that person's single-chat user info page.
 */
package com.brarerix.oa.report.read;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.mvp.BaseMVPActivity;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.ReadReportDetailResultBeanNew;
import com.brarerix.oa.report.adapter.LaudReadReportListAdapter;

public class LaudReadReportListActivity extends BaseMVPActivity implements BaseQuickAdapter.OnItemClickListener {
    private RecyclerView mRecyclerView;
    private LaudReadReportListAdapter mAdapter;
    private ReadReportDetailResultBeanNew dataBean;

    @Override
    protected int getLayoutId() {
        return R.layout.oa_activity_laud_read_report_list;
    }

    @Override
    protected void initView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            dataBean = (ReadReportDetailResultBeanNew) intent.getSerializableExtra("bean");
        }
        // With no bean or no like list, no adapter is set and the list stays empty.
        if (dataBean != null && dataBean.getReportLaudVOList() != null) {

            mAdapter = new LaudReadReportListAdapter(dataBean.getReportLaudVOList());
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    @Override
    protected void initListener() {
        // the adapter only exists when laud data was passed in
        if (mAdapter != null) {
            mAdapter.setOnItemClickListener(this);
        }
    }

    @Override
    protected String setTopBarTitle() {
        return "点赞详情";
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the user info page by the tapped row's laud id.
        BaseUtils.jump2SingleChatUserInfoActivity(this, mAdapter.getData().get(position).getLaudId());
    }
}
