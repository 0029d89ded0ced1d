/*
 * Binds region filter chips, one TypeModel each, into the same chip layout the industry chips use.
 * An item with an empty dictionary name is the placeholder chip that prompts the user to pick a
 * region. Any other item shows its name highlighted with a visible delete icon.
 */
package com.brarerix.esp.message.social_connection_new.precise.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.TypeModel;
import com.brarerix.esp.R;

public class LocationAdapter extends BaseQuickAdapter<TypeModel, BaseViewHolder> {
    public LocationAdapter() {
        super(R.layout.app_item_connection_precise_industry);
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeModel item) {
        // Registering both views as child click targets lets the screen handle deleting a region
        // apart from tapping its label.
        helper.addOnClickListener(R.id.img_delete);
        helper.addOnClickListener(R.id.tv_content);
        TextView textView = helper.getView(R.id.tv_content);
        if (TextUtils.isEmpty(item.getDictionaryName())) {
            helper.setGone(R.id.img_delete, false);
            textView.setText("选择地区");
            textView.setBackgroundResource(R.drawable.ic_add_bg);
            textView.setTextColor(mContext.getResources().getColor(R.color.color606266));
        } else {
            helper.setGone(R.id.img_delete, true);
            // Only names over five characters are shortened. An eight-character name becomes its
            // first five characters followed by "…".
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
