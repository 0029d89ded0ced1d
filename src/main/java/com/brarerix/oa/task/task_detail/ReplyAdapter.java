/*
 * Binds one task reply to each list row. The avatar opens the operator's chat profile, and the
 * name shows "我" for the current user. The row also shows a timestamp, an operator title colored
 * by completion state, a redo button or a "redone" tag, the remark, and a 4-column image grid.
 * Tapping an image opens PhotoActivity with the full URL list and the tapped position. The
 * isCreateBy flag, set through setCreateBy, decides whether normal replies offer the redo button.
 * Taps on that button reach the owner's item-child click listener.
 */
package com.brarerix.oa.task.task_detail;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.PhotoActivity;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.task.TaskDetailVO;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class ReplyAdapter extends BaseQuickAdapter<TaskDetailVO.ReplyBean, BaseViewHolder> {

    /**
     * Defaults to false and is read at bind time, so changing it only affects rows bound
     * afterwards.
     */
    private boolean isCreateBy;

    public ReplyAdapter() {
        super(R.layout.oa_task_item_detail_reply);
    }

    public void setCreateBy(boolean createBy) {
        isCreateBy = createBy;
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskDetailVO.ReplyBean item) {
        SimpleDraweeView draweeView = helper.getView(R.id.img_head);
        FrescoUtil.loadImage(draweeView, item.getHeadUrl());
        draweeView.setOnClickListener(v -> BaseUtils.jump2SingleChatUserInfoActivity(mContext, item.getMissionOperatorId() + ""));

        // A null operator id skips the comparison and shows the operator name.
        if (item.getMissionOperatorId() != null && TextUtils.equals(item.getMissionOperatorId() + "", SharedUtils.getUserId())) {
            // 操作人是我
            helper.setText(R.id.tv_name, "我");

        } else {
            helper.setText(R.id.tv_name, item.getMissionOperatorName());
        }

        if (!TextUtils.isEmpty(item.getUpdateTime())) {
            String time = DateSelectUtils.format2format(item.getUpdateTime(), "yyyy-MM-dd HH:mm:ss", "MM/dd HH:mm");
            helper.setText(R.id.tv_time, time);
        } else {
            helper.setText(R.id.tv_time, "");
        }

        // Resets color and visibility before the state switch, because reused row views may carry
        // another reply's state.
        TextView tvStatus = helper.getView(R.id.tv_status);
        tvStatus.setTextColor(Color.parseColor("#7CC384"));
        tvStatus.setVisibility(View.VISIBLE);

        TextView tvRepeatDo = helper.getView(R.id.tv_repeat_do);
        // Registers the redo button as a child click target, so its taps go to the adapter's
        // OnItemChildClickListener.
        helper.addOnClickListener(R.id.tv_repeat_do);
        TextView tvHaveRepeatDO = helper.getView(R.id.tv_have_repeat_do);
        tvRepeatDo.setVisibility(View.GONE);
        tvHaveRepeatDO.setVisibility(View.GONE);

        // 操作标题
        if (TextUtils.isEmpty(item.getOperatorTitle())) {
            tvStatus.setVisibility(View.GONE);
        } else {
            tvStatus.setText(item.getOperatorTitle());
        }

        // For example, state 1 with isCreateBy true shows tv_repeat_do, while state 1 with false
        // hides it. State 2 only changes the title color to orange, and state 3 shows the "redone"
        // tag. Any other value keeps the defaults set above.
        switch (item.getIsAccomplish()) {
            // 1-正常，2-拖延，3-重做
            case 1:
                if (isCreateBy) {
                    tvRepeatDo.setVisibility(View.VISIBLE);
                } else {
                    tvRepeatDo.setVisibility(View.GONE);
                }
                break;

            case 2:
                tvStatus.setTextColor(Color.parseColor("#E98E46"));
                break;

            case 3:
                tvHaveRepeatDO.setVisibility(View.VISIBLE);
                break;
        }

        helper.setText(R.id.tv_reply_content, item.getMissionRemark());
        RecyclerView rvImg = helper.getView(R.id.rv_image);
        if (CollectionUtils.isNotEmpty(item.getImgUrls())) {
            rvImg.setVisibility(View.VISIBLE);
            // A new image adapter is created on every bind of a row that has images.
            ImageAdapter imageAdapter = new ImageAdapter();
            imageAdapter.setOnItemClickListener((adapter, view, position) -> {
                // Copied into an ArrayList so it can be cast and passed as an intent extra
                // together with the tapped position.
                List<String> list = new ArrayList<>(item.getImgUrls());
                Intent intent = new Intent(mContext, PhotoActivity.class);
                intent.putExtra("image_list", (ArrayList<String>) list);
                intent.putExtra("position", position);
                mContext.startActivity(intent);
            });
            rvImg.setLayoutManager(new GridLayoutManager(mContext, 4));
            rvImg.setAdapter(imageAdapter);
            imageAdapter.setNewData(item.getImgUrls());

        } else {
            // Hidden when the reply has no image URLs, or the list is null.
            rvImg.setVisibility(View.GONE);
        }
    }


    /**
     * Renders each remote image URL of one reply into a grid cell.
     */
    private class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public ImageAdapter() {
            super(R.layout.oa_task_item_detail_image);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            SimpleDraweeView draweeView = helper.getView(R.id.draweeView);
            FrescoUtil.loadImage(draweeView, item);
        }
    }
}
