/*
 * Binds task-taker cells in one of three forms: a "more" cell showing a head count, an empty cell
 * showing the add icon, or a person with avatar, name and delete icon.
 */
package com.brarerix.common.task.task_create;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.common.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class TakerAdapter extends BaseQuickAdapter<TakerAdapterBean, BaseViewHolder> {

    public TakerAdapter() {
        super(R.layout.common_task_item_taker);
    }

    @Override
    protected void convert(BaseViewHolder helper, TakerAdapterBean item) {

        SimpleDraweeView headImg = helper.getView(R.id.img_head);
        ImageView delete = helper.getView(R.id.img_delete);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvMore = helper.getView(R.id.tv_more);
        // The delete and count views are hidden on every bind so that recycled cells from another
        // form don't keep them; each branch then shows only what it needs.
        delete.setVisibility(View.GONE);
        tvMore.setVisibility(View.GONE);
        helper.addOnClickListener(R.id.img_delete);

        // isMore is checked before isEmpty, so an item with both flags renders as the count cell.
        // For example, a size of 12 shows "12人".
        if (item.isMore()) {
            tvMore.setVisibility(View.VISIBLE);
            tvMore.setText(item.getSize() + "人");
            tvName.setText("更多");
        } else if (item.isEmpty()) {
            headImg.setImageResource(R.drawable.ic_add_image);
            tvName.setText("");
        } else {
            FrescoUtil.loadImage(headImg, item.getIconUrl());
            tvName.setText(item.getUserName());
            delete.setVisibility(View.VISIBLE);
        }
    }
}
