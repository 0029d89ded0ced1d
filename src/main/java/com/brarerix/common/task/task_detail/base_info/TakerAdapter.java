/*
 * Binds taker entries into rows of the taker detail layout; an entry flagged as "more" becomes a
 * summary cell with a count instead of an avatar and name.
 */
package com.brarerix.common.task.task_detail.base_info;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.common.R;
import com.brarerix.common.task.task_create.TakerAdapterBean;
import com.facebook.drawee.view.SimpleDraweeView;

public class TakerAdapter extends BaseQuickAdapter<TakerAdapterBean, BaseViewHolder> {
    public TakerAdapter() {
        super(R.layout.common_task_item_taker_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, TakerAdapterBean item) {
        SimpleDraweeView headView = helper.getView(R.id.img_head);
        TextView nameTv = helper.getView(R.id.tv_name);
        TextView moreTv = helper.getView(R.id.tv_more);
        // Hidden first because row views are recycled; only the "more" branch shows it again, so a
        // person row never keeps a stale count.
        moreTv.setVisibility(View.GONE);
        if (item.isMore()) {
            moreTv.setVisibility(View.VISIBLE);
            // Count plus the 人 suffix, so a size of 5 shows "5人".
            moreTv.setText(item.getSize() + "人");
            nameTv.setText("更多");
        } else {
            FrescoUtil.loadImage(headView, item.getIconUrl());
            nameTv.setText(item.getUserName());
        }

    }
}
