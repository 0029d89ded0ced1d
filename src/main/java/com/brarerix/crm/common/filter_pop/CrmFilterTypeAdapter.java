/*
 * Binds filter option chips from TypeModel items, showing the dictionary name. The item's
 * isChecked flag picks the accent checked style or the grey unchecked one, and one specially named
 * entry is always grey.
 */
package com.brarerix.crm.common.filter_pop;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.crm.R;
import com.brarerix.crm.model.TypeModel;

public class CrmFilterTypeAdapter extends BaseQuickAdapter<TypeModel, BaseViewHolder> {
    public CrmFilterTypeAdapter() {
        super(R.layout.consumer_item_consumer_filter);
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeModel item) {
        TextView tvContent = helper.getView(R.id.tv_content);

        tvContent.setText(item.getDictionaryName());
        // Only an entry with an empty or null id whose name equals this fixed literal takes the
        // grey style regardless of isChecked. An entry with an id and the same name still goes
        // through the checked test.
        if (TextUtils.isEmpty(item.getDictionaryId()) && TextUtils.equals(item.getDictionaryName(), "更多")) {
            tvContent.setTextColor(mContext.getResources().getColor(R.color.color606266));
            tvContent.setBackgroundResource(R.drawable.shape_f8_2);
        } else {
            // Both styles set text color and background, so recycled rows never keep an earlier
            // item's highlight.
            if (item.isChecked()) {
                tvContent.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                tvContent.setBackgroundResource(R.drawable.shape_bg_filter_check);
            } else {
                tvContent.setTextColor(mContext.getResources().getColor(R.color.color606266));
                tvContent.setBackgroundResource(R.drawable.shape_f8_2);
            }
        }
    }
}
