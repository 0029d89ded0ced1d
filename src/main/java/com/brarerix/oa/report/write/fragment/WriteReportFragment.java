/*
 * Shows two lists on the write-report screen. The first is a fixed list of daily, weekly and
 * monthly entries, which the presenter builds once in initData. The second is a template list,
 * fetched again on every onResume. Both adapters send clicks to the single onItemClick, which
 * tells them apart by adapter identity and opens the matching writing activity. Fixed entries pass
 * a report type id; template entries pass their name, their id and the permission flag that a host
 * sets through setHasPermission.
 */
package com.brarerix.oa.report.write.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarerix.mvp.BaseMVPFragment;
import com.brarerix.oa.R;
import com.brarerix.oa.model.WriteReportMainModel;
import com.brarerix.oa.model.result.GetReportTemplateListResult;
import com.brarerix.oa.report.adapter.GetTemplateListAdapter;
import com.brarerix.oa.report.adapter.WriteReportAdapter;
import com.brarerix.oa.report.write.custom.WriteCustomReportActivity;
import com.brarerix.oa.report.write.daily_new.WriteDailyReportNewActivity;
import com.brarerix.oa.report.write.week_or_month_new.WriteWeekAndMonthReportNewActivity;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 写汇报 fragment.
 */
public class WriteReportFragment extends BaseMVPFragment<WriteReportContract.View, WriteReportPresenter>
        implements WriteReportContract.View, BaseQuickAdapter.OnItemClickListener {
    private WriteReportAdapter writeReportAdapter;
    private GetTemplateListAdapter getTemplateListAdapter;
    /**
     * Forwarded as the "permission" extra when a template is opened; it stays false until
     * setHasPermission is called.
     */
    private boolean hasPermission = false;


    @Override
    protected int getLayoutId() {
        return R.layout.oa_fragment_write_report;
    }


    @Override
    protected void initView(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        writeReportAdapter = new WriteReportAdapter();
        recyclerView.setAdapter(writeReportAdapter);

        // 自定义汇报
        RecyclerView rvTemplateReport = view.findViewById(R.id.rv_template_report);
        rvTemplateReport.setLayoutManager(new LinearLayoutManager(getContext()));
        getTemplateListAdapter = new GetTemplateListAdapter();
        rvTemplateReport.setAdapter(getTemplateListAdapter);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        mPresenter.getWriteReportMainModels();
    }


    /**
     * Templates are fetched here rather than in initData, so the template list reloads each time
     * the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 获取自定义汇报种类
        mPresenter.getTemplateList();
    }


    @Override
    protected void initListener() {
        writeReportAdapter.setOnItemClickListener(this);
        getTemplateListAdapter.setOnItemClickListener(this);
    }


    /**
     * 设置是否有创建自定义汇报权限
     */
    public void setHasPermission(boolean hasPermission) {
        this.hasPermission = hasPermission;
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {
        if (adapter.equals(writeReportAdapter)) {
            Intent intent = new Intent();
            // The id is the row position plus one, so row 0 sends 1, row 1 sends 2 and row 2 sends
            // 3.
            intent.putExtra("reportTypeId", position + 1);
            switch (position) {
                case 0:
                    startActivity(intent, WriteDailyReportNewActivity.class);
                    break;
                // Rows 1 and 2 open the same activity; only the reportTypeId extra (2 or 3)
                // differs between them.
                case 1:
                case 2:
                    startActivity(intent, WriteWeekAndMonthReportNewActivity.class);
                    break;
                default:
                    break;
            }
        } else if (adapter.equals(getTemplateListAdapter)) {
            List<GetReportTemplateListResult> dataList = getTemplateListAdapter.getData();
            // Guards against a click arriving while the template list is empty, where
            // get(position) would throw.
            if (CollectionUtils.isEmpty(dataList)) {
                return;
            }

            GetReportTemplateListResult item = dataList.get(position);
            if (item == null) {
                return;
            }

            Intent intent = new Intent();
            intent.putExtra("permission", hasPermission);
            intent.putExtra("title", item.getName());
            intent.putExtra("id", item.getId());
            // Mode 0 is sent with every template opened from this screen.
            intent.putExtra("Mode", 0);
            startActivity(intent, WriteCustomReportActivity.class);
        }
    }


    @Override
    public void getTemplateList(List<GetReportTemplateListResult> list) {
        // Replaces the whole template list; the presenter calls this only with non-null data.
        getTemplateListAdapter.setNewData(list);
    }


    @Override
    public void getWriteReportMainModels(List<WriteReportMainModel> list) {
        writeReportAdapter.setNewData(list);
    }
}
