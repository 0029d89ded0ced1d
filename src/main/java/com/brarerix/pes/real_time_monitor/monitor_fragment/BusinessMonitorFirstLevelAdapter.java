/*
 * Binds the top level of the monitoring list: one BaseItemDraggableAdapter row per business group.
 * Each row has a flag icon and label chosen by the tab index given at construction, and a nested
 * list of the group's businesses drawn by BusinessMonitorSecondLevelAdapter. Taps on a row's
 * settings icon go to the adapter's child-click listener.
 */
package com.brarerix.pes.real_time_monitor.monitor_fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.MonitorVO;
import com.brarerix.pes.R;

import java.util.List;

public class BusinessMonitorFirstLevelAdapter extends BaseItemDraggableAdapter<MonitorVO.CurrentTabBean.BusinessGroupVOListBean, BaseViewHolder> {

    private int currentTab;

    public BusinessMonitorFirstLevelAdapter(List<MonitorVO.CurrentTabBean.BusinessGroupVOListBean> data, int currentTab) {
        super(R.layout.pes_item_real_time_monitor_first_level, data);
        this.currentTab = currentTab;
    }

    @Override
    protected void convert(BaseViewHolder helper, MonitorVO.CurrentTabBean.BusinessGroupVOListBean item) {
        ImageView iv_flag = helper.getView(R.id.iv_flag);
        // Tab 0 ignores the group name and uses a fixed company-wide label. Tabs 1 and 2 show the
        // group's name with an organization or personal icon. Any other value sets neither the
        // icon nor the label.
        switch (currentTab) {
            case 0:
                iv_flag.setImageResource(R.drawable.ic_pes_company);
                helper.setText(R.id.tv_business_type, "全公司");
                break;
            case 1:
                iv_flag.setImageResource(R.drawable.ic_pes_organization);
                helper.setText(R.id.tv_business_type, item.getName());
                break;
            case 2:
                iv_flag.setImageResource(R.drawable.ic_pes_personal);
                helper.setText(R.id.tv_business_type, item.getName());
                break;
        }

        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // Each bind builds a new inner adapter and layout manager, so a recycled row shows the
        // current group's businesses, not the previous group's.
        BusinessMonitorSecondLevelAdapter mAdapter = new BusinessMonitorSecondLevelAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(item.getBusinessVOList());
        helper.addOnClickListener(R.id.iv_set);
    }
}
