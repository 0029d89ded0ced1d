/*
 * Draws recipients as avatars with a delete icon. The entry at the last adapter position is always
 * drawn as the add button, whatever its data. Taps on the avatar and the delete icon go to the
 * adapter's child-click listener, so the hosting screen tells apart an add tap from a tap on a
 * real person.
 */
package com.brarerix.oa.sign_in_field.sign_in_field_create;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.oa.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 选择接收人
 */
public class AddPersonAdapter extends BaseQuickAdapter<QueryTeamOrgEmpTreeResult, BaseViewHolder> {
    public AddPersonAdapter() {
        super(R.layout.oa_approval_item_add_recipient);

    }

    @Override
    protected void convert(BaseViewHolder helper, QueryTeamOrgEmpTreeResult item) {
        if (item == null) {
            return;
        }

        // The name is set on every row, including the trailing add entry.
        helper.setText(R.id.tv_name, item.getUserName());
        SimpleDraweeView draweeView= helper.getView( R.id.draweeView);
        helper.addOnClickListener(R.id.img_delete);
        helper.addOnClickListener(R.id.draweeView);

        //最后一个是添加按钮,加上用户头像
        if (helper.getAdapterPosition() != getData().size() - 1) {
            // setGone here takes a visibility flag: true keeps the delete icon shown for real
            // people, and false at the add entry hides it, so the add entry can't be removed.
            helper.setGone(R.id.img_delete, true);
            FrescoUtil.loadImage(draweeView,item.getUserHeadUrl());
        } else {
            helper.setGone(R.id.img_delete, false);
            draweeView.setImageResource(R.drawable.ic_approval_add_approval);
        }

    }
}
