/*
 * Fills each assignee cell in a task detail grid from a TakerAdapterBean. An overflow cell shows
 * the remaining count next to a "更多" label. Any other cell loads the avatar through Fresco and
 * shows the user's name, or "我" when the user ID matches the signed-in user.
 */
package com.brarerix.oa.task.task_detail;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.task.create_task.TakerAdapterBean;
import com.facebook.drawee.view.SimpleDraweeView;

public class TakerDetailAdapter extends BaseQuickAdapter<TakerAdapterBean, BaseViewHolder> {
    public TakerDetailAdapter() {
        super(R.layout.oa_task_item_taker_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, TakerAdapterBean item) {
        SimpleDraweeView imageView = helper.getView(R.id.img_head);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvMore = helper.getView(R.id.tv_more);
        // Reset to GONE first because view holders are reused, so a cell that last held the
        // overflow entry does not keep showing the count.
        tvMore.setVisibility(View.GONE);
        if (item.isMore()) {
            tvMore.setVisibility(View.VISIBLE);
            tvMore.setText(item.getSize() + "人");
            tvName.setText("更多");
        } else {
            FrescoUtil.loadImage(imageView, item.getIconUrl());
            // The ID is turned into a string so it can be compared with the stored user ID string;
            // a null ID falls through to the plain user name.
            if (item.getUserId() != null && TextUtils.equals("" + item.getUserId(), SharedUtils.getUserId())) {
                tvName.setText("我");
            } else {
                tvName.setText(item.getUserName());
            }
        }
    }
}
