/*
 * Binds one task update-log entry per row: the author's avatar and name, the log type, the time
 * and optional content. It also opens the author's chat profile when the avatar is tapped.
 */
package com.brarerix.common.task.task_detail.task_log;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.common.R;
import com.brarerix.common.model.result.task.TaskUpdateLogListVO;
import com.facebook.drawee.view.SimpleDraweeView;

public class DetailLogAdapter extends BaseQuickAdapter<TaskUpdateLogListVO, BaseViewHolder> {

    public DetailLogAdapter() {
        super(R.layout.task_item_detail_log);
    }

    @Override
    protected void convert(BaseViewHolder holder, TaskUpdateLogListVO item) {

        SimpleDraweeView headView = holder.getView(R.id.img_head);
        FrescoUtil.loadImage(headView, item.getUserHeadUrl());
        // The profile is looked up by the log's creator id, the same id used for the "我" check
        // below.
        headView.setOnClickListener(v -> BaseUtils.jump2SingleChatUserInfoActivity(mContext, item.getCreateBy()));


        // Shows "我" when the creator id matches the stored current user id. Otherwise it shows the
        // creator's display text.
        if (TextUtils.equals(item.getCreateBy(), SharedUtils.getUserId())) {
            holder.setText(R.id.tv_name, "我");
        } else {
            holder.setText(R.id.tv_name, item.getCreateByDesc());
        }
        holder.setText(R.id.tv_status, item.getTaskLogTypeDesc());
        holder.setText(R.id.tv_time, item.getCreateTime());

        TextView contentView = holder.getView(R.id.tv_content);

        // 判断 内容不为空，则显示
        if (TextUtils.isEmpty(item.getContent())) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_content, item.getContent());
        }
    }

}
