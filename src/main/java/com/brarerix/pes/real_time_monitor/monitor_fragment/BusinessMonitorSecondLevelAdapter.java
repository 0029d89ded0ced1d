/*
 * Binds each business row of a monitor group: its name, a one-line summary of who it covers, and a
 * nested three-column grid of its data items. Tapping a grid cell opens a screen chosen by the
 * row's business code and passes that cell's value bean as "bean". The row's iv_set view is
 * registered for this adapter's child-click callbacks.
 */
package com.brarerix.pes.real_time_monitor.monitor_fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.ModuleSelect;
import com.brarerix.MonitorVO;
import com.brarerix.pes.R;
import com.brarerix.pes.real_time_monitor.work_length.WorkLengthActivity;

import org.apache.commons.collections.CollectionUtils;

/**
 * Item type is one business inside a group; the adapter is created without data and filled through
 * setNewData.
 */
public class BusinessMonitorSecondLevelAdapter extends BaseQuickAdapter<MonitorVO.CurrentTabBean.BusinessGroupVOListBean.BusinessVOListBean, BaseViewHolder> {
    public BusinessMonitorSecondLevelAdapter() {
        super(R.layout.pes_item_real_time_monitor);
    }

    @Override
    protected void convert(BaseViewHolder helper, MonitorVO.CurrentTabBean.BusinessGroupVOListBean.BusinessVOListBean item) {
        helper.setText(R.id.tv_business_type, item.getBusinessName());

        // One entry gives "(name)". More entries give "(first等N个部门)" or "(first等N个人)", decided by
        // the first entry alone. For example, 3 users led by "A" give "(A等3个人)". With no entries,
        // tv_data is cleared.
        String data = null;
        if (CollectionUtils.isNotEmpty(item.getUserInfo())) {
            if (item.getUserInfo().size() == 1) {
                data = "(" + item.getUserInfo().get(0).getUserName() + ")";
            } else {
                data = "(" + item.getUserInfo().get(0).getUserName() + "等" + item.getUserInfo().size();
                if (item.getUserInfo().get(0).isDepartment()) {
                    data += "个部门)";
                } else {
                    data += "个人)";
                }
            }
        }
        // tv_data is set on every bind, to an empty string when there is no summary, so a recycled
        // view never keeps another row's text.
        if (!TextUtils.isEmpty(data)) {
            helper.setText(R.id.tv_data, data);
        } else {
            helper.setText(R.id.tv_data, "");
        }

        // A new child adapter and layout manager are set on each bind, replacing whatever the
        // recycled view held.
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        BusinessMonitorChildAdapter mChildAdapter = new BusinessMonitorChildAdapter();
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.setAdapter(mChildAdapter);
        mChildAdapter.setNewData(item.getBusinessDataVOList());
        mChildAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The tapped cell's value is read before the screen is chosen, and every branch sends
            // it as "bean".
            MonitorVO.CurrentTabBean.BusinessGroupVOListBean.BusinessVOListBean.BusinessDataVOListBean.ValueBean bean = mChildAdapter.getItem(position).getValue();
            // Codes "0" to "3" open screens resolved through ModuleSelect, each with its own
            // source_code and title. "4" opens WorkLengthActivity, and any other code does
            // nothing.
            switch (item.getBusinessCode()) {
                //新增回款
                case "0":
                    // A failure while resolving or starting the screen is printed instead of
                    // ending the click; case "4" has no such wrapper.
                    try {
                        Intent intent_0 = new Intent(mContext, ModuleSelect.toReturnMoneyRecordActivity());
                        intent_0.putExtra("source_code", 4);
                        intent_0.putExtra("title", "新增回款");
                        intent_0.putExtra("bean", bean);
                        mContext.startActivity(intent_0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                //新增客户
                case "1":
                    try {
                        Intent intent_1 = new Intent(mContext, ModuleSelect.toConsumerRecordActivity());
                        intent_1.putExtra("source_code", 3);
                        intent_1.putExtra("title", "新增客户");
                        intent_1.putExtra("bean", bean);
                        mContext.startActivity(intent_1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                //新增跟进
                case "2":
                    try {
                        Intent intent_2 = new Intent(mContext, ModuleSelect.toDepartmentFollowRecordActivity());
                        intent_2.putExtra("source_code", 2);
                        intent_2.putExtra("title", "新增跟进");
                        intent_2.putExtra("bean", bean);
                        mContext.startActivity(intent_2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                //新增订单
                case "3":
                    try {
                        Intent intent_3 = new Intent(mContext, ModuleSelect.toOrderRecordActivity());
                        intent_3.putExtra("source_code", 6);
                        intent_3.putExtra("title", "新增订单");
                        intent_3.putExtra("bean", bean);
                        mContext.startActivity(intent_3);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "4":
                    Intent intent_4 = new Intent(mContext, WorkLengthActivity.class);
                    intent_4.putExtra("bean", bean);
                    mContext.startActivity(intent_4);
                    break;
            }

        });
        // Registers iv_set for this adapter's child-click callbacks.
        helper.addOnClickListener(R.id.iv_set);
    }
}
