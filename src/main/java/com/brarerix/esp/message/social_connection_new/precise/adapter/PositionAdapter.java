/*
 * Binds job title chips from plain strings into the shared chip layout, using two special values
 * as placeholders. An empty string is the chip that prompts adding a title. The literal "选择职务" is
 * a chip that prompts choosing one. Any other string is a real title shown highlighted with a
 * delete icon.
 */
package com.brarerix.esp.message.social_connection_new.precise.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.esp.R;

public class PositionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public PositionAdapter() {
        super(R.layout.app_item_connection_precise_industry);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The delete icon and the label are both child click targets. The screen's listener
        // separates them by view id.
        helper.addOnClickListener(R.id.img_delete);
        helper.addOnClickListener(R.id.tv_content);
        TextView textView = helper.getView(R.id.tv_content);
        // Both placeholder branches hide the delete icon and use the add background, since there
        // is nothing to remove.
        if ("".equals(item)) {
            helper.setGone(R.id.img_delete, false);
            textView.setText("添加职务");
            textView.setBackgroundResource(R.drawable.ic_add_bg);
            textView.setTextColor(mContext.getResources().getColor(R.color.color606266));
        } else if ("选择职务".equals(item)) {
            helper.setGone(R.id.img_delete, false);
            textView.setText("选择职务");
            textView.setBackgroundResource(R.drawable.ic_add_bg);
            textView.setTextColor(mContext.getResources().getColor(R.color.color606266));
        } else {
            helper.setGone(R.id.img_delete, true);
            // Titles over five characters are cut to five plus "…". A six-character title shows
            // its first five and the ellipsis.
            if (item.length() > 5) {
                textView.setText(item.substring(0, 5) + "…");
            } else {
                textView.setText(item);
            }
            textView.setBackgroundResource(R.drawable.shape_e5f4ff_2);
            textView.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
        }
    }
}
