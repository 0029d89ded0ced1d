/*
 * Binds single-line option chips whose look follows each TypeModel's checked flag. Selection state
 * lives in the items, so the caller changes isChecked and refreshes the adapter to restyle.
 */
package com.brarerix.esp.message.social_connection_new.precise.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.TypeModel;
import com.brarerix.esp.R;

public class NearAdapter extends BaseQuickAdapter<TypeModel, BaseViewHolder> {
    public NearAdapter() {
        super(R.layout.app_item_connection_precise_near);
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeModel item) {
        TextView textView = helper.getView(R.id.tv_content);
        //用于更新ui
        textView.setText(item.getDictionaryName());
        // A checked item gets accent text on the highlighted background. Otherwise it gets grey
        // text on the plain background.
        if (item.isChecked()) {
            textView.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
            textView.setBackgroundResource(R.drawable.shape_e5f4ff_2);
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.color606266));
            textView.setBackgroundResource(R.drawable.shape_f8_2);
        }
    }
}
