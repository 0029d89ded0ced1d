/*
 * Binds participant entries into a grid whose final entry acts as an add button. Every other cell
 * loads the person's remote avatar and shows a delete icon, while the last cell shows a fixed
 * add-person image. Taps on the delete icon and on the avatar go to the adapter's child-click
 * listener.
 */
package com.brarerix.crm.task.create_common_task;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.crm.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class AddJoinPersonAdapter extends BaseQuickAdapter<QueryTeamOrgEmpTreeResult, BaseViewHolder> {
    public AddJoinPersonAdapter() {
        super(R.layout.crm_task_item_add_join_person);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryTeamOrgEmpTreeResult item) {
        if (item == null) return;
        helper.setText(R.id.tv_name, item.getUserName());
        SimpleDraweeView draweeView = helper.getView(R.id.draweeView);
        helper.addOnClickListener(R.id.img_delete);
        helper.addOnClickListener(R.id.draweeView);
        // The cell's position is checked against the data size, so the caller must keep one extra
        // trailing item. With three items, positions 0 and 1 show people and position 2 becomes
        // the add button, whatever that item holds.
        if (helper.getAdapterPosition() != getData().size() - 1) {
            helper.setGone(R.id.img_delete, true);
            //网络图片加载
            FrescoUtil.loadImage(draweeView, item.getUserHeadUrl());
        } else {
            helper.setGone(R.id.img_delete, false);
            draweeView.setImageResource(R.drawable.ic_add_person);
        }
    }
}
