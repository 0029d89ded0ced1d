/*
 * Binds each chosen person to a grid cell with an avatar, a name and a delete icon. A row whose
 * user id is null is drawn as the add tile instead: the add image, an empty name and a hidden
 * delete icon. Taps on the delete icon go to the adapter's child-click listener, so whoever
 * registers that listener does the removal.
 */
package com.brarerix.crm.consumer_manage.consumer_filter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.crm.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class AddPersonAdapter extends BaseQuickAdapter<QueryTeamOrgEmpTreeResult, BaseViewHolder> {

    public AddPersonAdapter() {
        super(R.layout.crm_task_item_add_join_person);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryTeamOrgEmpTreeResult item) {
        if (item == null)
            return;
        SimpleDraweeView imageView = helper.getView(R.id.draweeView);
        ImageView imgDelete = helper.getView(R.id.img_delete);
        TextView tvName = helper.getView(R.id.tv_name);

        helper.addOnClickListener(R.id.img_delete);
        // Both branches set all three views, so a recycled cell never keeps the avatar, name or
        // delete icon of an earlier item.
        if (item.getUserId() == null) {
            imageView.setImageResource(R.drawable.ic_add_image);
            tvName.setText("");
            imgDelete.setVisibility(View.GONE);
        } else {
            FrescoUtil.loadImage(imageView, item.getUserHeadUrl());
            tvName.setText(item.getUserName());
            imgDelete.setVisibility(View.VISIBLE);
        }
    }
}
