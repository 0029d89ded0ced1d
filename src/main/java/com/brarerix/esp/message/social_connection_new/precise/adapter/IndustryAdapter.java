/*
 * Binds industry filter chips, one TypeModel each, into a chip layout with a delete icon. An item
 * with an empty dictionary name is the placeholder chip that prompts the user to pick an industry.
 * Any other item shows its name on a highlighted background with the delete icon visible.
 */
package com.brarerix.esp.message.social_connection_new.precise.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.TypeModel;
import com.brarerix.esp.R;

public class IndustryAdapter extends BaseQuickAdapter<TypeModel, BaseViewHolder> {
    public IndustryAdapter() {
        super(R.layout.app_item_connection_precise_industry);
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeModel item) {
        // The delete icon and the label are both child click targets, so the owning screen's child
        // click listener can tell removing a chip apart from tapping it.
        helper.addOnClickListener(R.id.img_delete);
        helper.addOnClickListener(R.id.tv_content);
        TextView textView = helper.getView(R.id.tv_content);
        if (TextUtils.isEmpty(item.getDictionaryName())) {
            helper.setGone(R.id.img_delete, false);
            textView.setText("选择行业");
            textView.setBackgroundResource(R.drawable.ic_add_bg);
            textView.setTextColor(mContext.getResources().getColor(R.color.color606266));
        } else {
            helper.setGone(R.id.img_delete, true);
            // Names longer than five characters are cut to their first five plus an ellipsis: a
            // seven-character name shows five characters and "…", while a five-character name
            // shows in full.
            if (item.getDictionaryName().length() > 5) {
                textView.setText(item.getDictionaryName().substring(0, 5) + "…");
            } else {
                textView.setText(item.getDictionaryName());
            }
            textView.setBackgroundResource(R.drawable.shape_e5f4ff_2);
            textView.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
        }
    }
}
