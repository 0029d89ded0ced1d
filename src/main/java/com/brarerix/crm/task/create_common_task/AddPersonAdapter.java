/*
 * Draws each AddPersonAdapterBean as one of three cells: a "more" cell with a headcount, an empty
 * cell with the add image, or a person cell with a remote avatar, a name and a visible delete
 * icon. The delete icon is the only child view that reports taps to the child-click listener.
 */
package com.brarerix.crm.task.create_common_task;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.crm.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class AddPersonAdapter extends BaseQuickAdapter<AddPersonAdapterBean, BaseViewHolder> {
    public AddPersonAdapter() {
        super(R.layout.crm_task_item_add_person);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddPersonAdapterBean item) {
        SimpleDraweeView imgHead = helper.getView(R.id.img_head);
        ImageView imgDelete = helper.getView(R.id.img_delete);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvMore = helper.getView(R.id.tv_more);
        // Both optional views are hidden first because view holders are reused, so each branch
        // below only turns on what it needs.
        imgDelete.setVisibility(View.GONE);
        tvMore.setVisibility(View.GONE);

        helper.addOnClickListener(R.id.img_delete);
        if (item.isMore()) {
            tvMore.setVisibility(View.VISIBLE);
            // The headcount comes from getSize(), so a size of 12 shows "12人".
            tvMore.setText(item.getSize() + "人");
            tvName.setText("更多");
        } else if (item.isEmpty()) {
            imgHead.setImageResource(R.drawable.ic_add_image);
            tvName.setText("");
        } else {
            FrescoUtil.loadImage(imgHead, item.getIconUrl());
            tvName.setText(item.getUserName());
            imgDelete.setVisibility(View.VISIBLE);
        }
    }
}
