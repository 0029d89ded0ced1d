/*
 * Binds each performance-check-flow log entry to a row. It fills in the operator's avatar, name,
 * time and node tag, shows feedback text only when it is present, and builds a nested list of the
 * entry's attachments. Tapping an attachment opens an image viewer when its original file name
 * marks it as an image, and otherwise opens the attachment handler; both are launched from the
 * held activity.
 */
package com.brarerix.hrm.capacity_performance.activity.performance_check_flow;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.AttachmentFileModel;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.hrm.R;
import com.brarerix.hrm.capacity_performance.model.result.LogColl;

import java.util.ArrayList;
import java.util.List;

public class LogAdapter extends BaseQuickAdapter<LogColl, BaseViewHolder> {

    private PerformanceCheckFlowActivity activity;

    public LogAdapter(int layoutResId, List<LogColl> data, PerformanceCheckFlowActivity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, LogColl item) {
        // setGone(id, true) makes the view visible and setGone(id, false) makes it gone, so only
        // adapter position 0 hides its top line, while positions 1, 2 and 3 keep theirs.
        if (helper.getAdapterPosition() == 0)
            helper.setGone(R.id.item_performance_check_flow_log_topLine, false);
        else
            helper.setGone(R.id.item_performance_check_flow_log_topLine, true);
        FrescoUtil.loadImage(helper.getView(R.id.item_performance_check_flow_log_userLogo), item.getOperationUserHeadUrl());
        helper.setText(R.id.item_performance_check_flow_log_userName, item.getOperationUserName())
                .setText(R.id.item_performance_check_flow_log_time, item.getOperationTime())
                .setText(R.id.item_performance_check_flow_log_flowNode, item.getOperationTypeTag())
                .addOnClickListener(R.id.item_performance_check_flow_log_userLogo);

        String feedbackContent = item.getFeedbackContent();
        // Visibility is set in both branches because recycled holders keep the previous row's
        // state, so a null or empty feedback must hide the view explicitly.
        if (TextUtils.isEmpty(feedbackContent))
            helper.setGone(R.id.item_performance_check_flow_log_content, false);
        else
            helper.setGone(R.id.item_performance_check_flow_log_content, true)
                    .setText(R.id.item_performance_check_flow_log_content, feedbackContent);

        RecyclerView accessoryRecyclerView = helper.getView(R.id.item_performance_check_flow_log_accessoryRecyclerView);
        BaseUtils.initRecyclerView(mContext, accessoryRecyclerView);
        AccessoryAdapter adapter = new AccessoryAdapter(R.layout.item_flow_log_accessory, item.getFeedbackAccessoryInfo());
        accessoryRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            AttachmentFileModel data = adapter.getData().get(position);
            // Only this one path is passed, so the viewer opens the single tapped image at index
            // 0, not all of the entry's images.
            if (BaseUtils.isImg(data.getOriginalFileName())) {
                ArrayList<String> photos = new ArrayList<>();
                photos.add(data.getAbsolutePath());
                BaseUtils.jump2PhotoActivity(activity, photos, 0);
            } else {
                BaseUtils.checkAccessory(activity, data.getOriginalFileName(), data.getAbsolutePath());
            }
        });
    }
}
