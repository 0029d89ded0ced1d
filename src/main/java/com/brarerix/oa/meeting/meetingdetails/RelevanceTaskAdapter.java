/*
 * Shows each task linked to a meeting as a single title line, formatting the task name through a
 * string resource. This adapter binds no other fields and adds no click handling.
 */
package com.brarerix.oa.meeting.meetingdetails;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.meeting.RelevanceTask;

import java.util.List;

/**
 * <pre>
 *     desc   : 相关任务
 * </pre>
 */
public class RelevanceTaskAdapter extends BaseQuickAdapter<RelevanceTask, BaseViewHolder> {
    public RelevanceTaskAdapter(int layoutResId, @Nullable List<RelevanceTask> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RelevanceTask item) {
        String string = mContext.getString(R.string.oa_relevance_task,item.getTaskName());
        helper.setText(R.id.oa_item_details_meeting_task_title, string);
    }

}
