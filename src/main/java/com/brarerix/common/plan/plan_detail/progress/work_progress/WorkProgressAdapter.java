/*
 * Renders a list of progress groups, each row showing a time-axis label above its own nested
 * vertical list of day entries. Every time a row is bound, convert does three things: it shows or
 * hides the bottom divider, sets the label, and builds a new WorkProgressDayAdapter from that
 * group's entries. The nested list is therefore rebuilt on each bind instead of being kept when a
 * row is recycled.
 */
package com.brarerix.common.plan.plan_detail.progress.work_progress;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;
import com.brarerix.common.plan.model.result.ProgressDayListBean;
import com.brarerix.common.plan.model.result.ProgressListBean;

public class WorkProgressAdapter extends BaseQuickAdapter<ProgressListBean, BaseViewHolder> {

    private Context context;
    public WorkProgressAdapter(Context context) {
        super(R.layout.plan_progress_item);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, ProgressListBean item) {
        // The divider is shown on every row except the last. For example, with three groups,
        // positions 0 and 1 keep view_bottom visible and position 2 hides it.
        helper.setGone(R.id.view_bottom,helper.getAdapterPosition()!=getData().size()-1);
        // If the label is empty, the text view is cleared so that a recycled row does not keep
        // the earlier item's label.
        if (! TextUtils.isEmpty(item.getScheduleTimeShaft())) {
            helper.setText(R.id.month_day,item.getScheduleTimeShaft());

        } else {
            helper.setText(R.id.month_day, "");
        }
        RecyclerView rv_trends = helper.getView(R.id.trends);
        // A new layout manager and day adapter are created for each bind, so the nested list
        // always matches the group now bound to this row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rv_trends.setLayoutManager(linearLayoutManager);
        WorkProgressDayAdapter workProgressAdapter = new WorkProgressDayAdapter();
     workProgressAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProgressDayListBean progressDayListBean=workProgressAdapter.getData().get(position);

            }
        });

        rv_trends.setAdapter(workProgressAdapter);
        // The group's entries are supplied after the adapter is attached, and they replace
        // anything the nested list showed before.
        workProgressAdapter.setNewData(item.getQueryPlanScheduleVOS());
    }
}
