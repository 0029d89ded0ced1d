/*
 * Binds each day entry of a progress group to plan_progress_day_item. It writes the entry's
 * completion value into one text view and its content text into another, and keeps no state or
 * listeners of its own.
 */
package com.brarerix.common.plan.plan_detail.progress.work_progress;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;
import com.brarerix.common.plan.model.result.ProgressDayListBean;

public class WorkProgressDayAdapter extends BaseQuickAdapter<ProgressDayListBean, BaseViewHolder> {


    public WorkProgressDayAdapter() {
        super(R.layout.plan_progress_day_item);

    }

    @Override
    protected void convert(BaseViewHolder helper, ProgressDayListBean item) {
        helper.setText(R.id.tv_progress, item.getCompleteSchedule());
        helper.setText(R.id.tv_content,item.getScheduleContent());
    }


}
