/*
 * Binds one task history record to each list row. The avatar opens the creator's chat profile, and
 * the name shows "我" when the current user created the record. The row also shows an action label
 * from the operate code, a shortened timestamp, and the remark, but only when the remark is
 * non-empty.
 */
package com.brarerix.oa.task.task_detail;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.task.TaskDetailVO;
import com.facebook.drawee.view.SimpleDraweeView;

public class DetailAdapter extends BaseQuickAdapter<TaskDetailVO.MissionRecordsBean, BaseViewHolder> {


    public DetailAdapter() {
        super(R.layout.oa_task_item_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskDetailVO.MissionRecordsBean item) {
        SimpleDraweeView draweeView = helper.getView(R.id.img_head);
        FrescoUtil.loadImage(draweeView, item.getHeadUrl());
        // Opens the single-chat profile of the record's creator, using its creator id string.
        draweeView.setOnClickListener(v -> BaseUtils.jump2SingleChatUserInfoActivity(mContext, item.getCreateBy()));

        // Compares the creator id string with the stored user id of the current user.
        if (TextUtils.equals(item.getCreateBy(), SharedUtils.getUserId())) {
            // 记录由我创建
            helper.setText(R.id.tv_name, "我");

        } else {
            helper.setText(R.id.tv_name, item.getCreateName());
        }

        // Only the codes 0, 1 and 2 set the status label.
        switch (item.getMissionOperate()) {
            // 操作类型；0-创建，1-更新，2-取消
            case 0:
                helper.setText(R.id.tv_status, "发起任务");
                break;

            case 1:
                helper.setText(R.id.tv_status, "修改任务");
                break;

            case 2:
                helper.setText(R.id.tv_status, "取消任务");
                break;
        }

        if (!TextUtils.isEmpty(item.getRecordTime())) {
            // Turns "yyyy-MM-dd HH:mm:ss" into "MM/dd HH:mm", dropping the year and the seconds.
            String time = DateSelectUtils.format2format(item.getRecordTime(), "yyyy-MM-dd HH:mm:ss", "MM/dd HH:mm");
            helper.setText(R.id.tv_time, time);
        } else {
            // Cleared explicitly so a reused row view does not keep the previous record's time.
            helper.setText(R.id.tv_time, "");
        }

        TextView tvContent = helper.getView(R.id.tv_content);
        if (TextUtils.isEmpty(item.getMissionRemark())) {
            // Visibility is set in both branches because row views are reused between records.
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_content, item.getMissionRemark());
        }
    }

}
