/*
 * Builds the person-range tiles shown when saving a template. Each item is one of three kinds: a
 * "more" tile with a head count, an empty tile that shows the add button, or a person with avatar,
 * name and delete button.
 */
package com.brarerix.oa.report.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.oa.R;
import com.brarerix.oa.model.SaveTemplatePerson;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

/**
 * 保存模板：人员范围列表
 */
public class SaveTemplateScopeAdapter extends BaseQuickAdapter<SaveTemplatePerson, BaseViewHolder> {

    public SaveTemplateScopeAdapter() {
        super(R.layout.oa_item_save_template_person_range, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, SaveTemplatePerson item) {
        SimpleDraweeView img_head = helper.getView(R.id.img_head);
        ImageView img_delete = helper.getView(R.id.img_delete);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_more = helper.getView(R.id.tv_more);
        // The delete button and the count are hidden first and shown again only by the branch that
        // needs them, so a recycled view from another kind does not keep them.
        img_delete.setVisibility(View.GONE);
        tv_more.setVisibility(View.GONE);
        // The delete listener is registered on every row, but the button is visible only on person
        // rows.
        helper.addOnClickListener(R.id.img_delete);
        // isMore is checked before isEmpty, so an item flagged as both shows as the "more" tile.
        if (item.isMore()) {//显示人数
            tv_more.setVisibility(View.VISIBLE);
            // A size of 12 shows "12人".
            tv_more.setText(item.getSize() + "人");
            tv_name.setText("更多");
        } else {
            if (item.isEmpty()) {//添加人员按钮
                img_head.setImageResource(R.drawable.ic_approval_add_approval);
                tv_name.setText("");
            } else {//人员
                FrescoUtil.loadImage(img_head, item.getIconUrl());
                tv_name.setText(item.getUserName());
                img_delete.setVisibility(View.VISIBLE);
            }
        }
    }
}
