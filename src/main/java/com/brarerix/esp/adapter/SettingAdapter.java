/*
 * Binds each setting row's title, content text, arrow icon and two divider views from its model,
 * then colours the content and sets the arrow's visibility from the row's title.
 */
package com.brarerix.esp.adapter;

import android.content.res.Resources;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.esp.R;
import com.brarerix.esp.model.SettingModel;

import java.util.List;

/**
 * 设置
 */

public class SettingAdapter extends BaseQuickAdapter<SettingModel, BaseViewHolder> {
    public SettingAdapter(List<SettingModel> data) {
        super(R.layout.app_item_layout_setting, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SettingModel item) {
        // setGone shows view_bottom when isShowContent is true and view_head when isShowHead is
        // true, and hides each with GONE otherwise.
        holder.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_content, item.getContent())
                .setGone(R.id.view_bottom, item.isShowContent())
                .setImageResource(R.id.img_go, item.getResId())
                .setGone(R.id.view_head, item.isShowHead());

        Resources resources = mContext.getResources();
        // Rows are told apart only by their title text. The row whose title equals this fixed
        // string gets the blue content colour and no arrow. Every other row gets grey content and
        // a visible arrow, which also resets views recycled from that row.
        if (TextUtils.equals(item.getTitle(), "服务电话支持")) {
            holder.setTextColor(R.id.tv_content, resources.getColor(R.color.color1E72FF));
            holder.setVisible(R.id.img_go, false);
        } else {
            holder.setTextColor(R.id.tv_content, resources.getColor(R.color.color999));
            holder.setVisible(R.id.img_go, true);
        }
    }
}
