/*
 * Binds the task taker strip, where each item is one of three kinds: a "more" tile with a head
 * count, an empty "add" tile, or a user with an avatar, a name and a delete icon. Delete clicks go
 * to the adapter's child-click callback.
 */
package com.brarerix.oa.task.create_task;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.oa.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class TakerAdapter extends BaseQuickAdapter<TakerAdapterBean, BaseViewHolder> {

    public TakerAdapter() {
        super(R.layout.oa_task_item_taker);
    }

    @Override
    protected void convert(BaseViewHolder helper, TakerAdapterBean item) {
        SimpleDraweeView imgHead = helper.getView(R.id.img_head);
        ImageView imgDelete = helper.getView(R.id.img_delete);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvMore = helper.getView(R.id.tv_more);
        // Both optional views are hidden first because rows are recycled, and a row that last
        // showed a user or a count would otherwise keep those views.
        imgDelete.setVisibility(View.GONE);
        tvMore.setVisibility(View.GONE);
        helper.addOnClickListener(R.id.img_delete);
        // The more flag is checked before the empty flag.
        if (item.isMore()) {
            tvMore.setVisibility(View.VISIBLE);
            // For example, a size of 12 shows "12人" under the label "更多".
            tvMore.setText(item.getSize() + "人");
            tvName.setText("更多");
        } else {
            if (item.isEmpty()) {
                imgHead.setImageResource(R.drawable.ic_approval_add_approval);
                tvName.setText("");
            } else {
                // Only real users get a visible delete icon.
                FrescoUtil.loadImage(imgHead, item.getIconUrl());
                tvName.setText(item.getUserName());
                imgDelete.setVisibility(View.VISIBLE);
            }
        }
    }
}
