/*
 * Binds each chosen industry in a filter as a removable accent chip showing the dictionary name.
 * An entry with no dictionary id is drawn instead as the grey dashed chip prompting a choice.
 */
package com.brarerix.crm.common.filter_pop;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.crm.R;
import com.brarerix.crm.model.TypeModel;

public class CrmFilterIndustryAdapter extends BaseQuickAdapter<TypeModel, BaseViewHolder> {
    public CrmFilterIndustryAdapter() {
        super(R.layout.crm_common_item_filter_industry);
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeModel item) {
        ImageView imgDelete = helper.getView(R.id.img_delete);
        TextView tvContent = helper.getView(R.id.tv_content);
        // Taps on the delete icon go to the host's item-child click listener; the placeholder
        // hides the icon.
        helper.addOnClickListener(R.id.img_delete);
        // TextUtils.isEmpty treats both a null and an empty id as the placeholder, unlike the
        // null-only checks of the sibling adapters.
        if (TextUtils.isEmpty(item.getDictionaryId())) {
            imgDelete.setVisibility(View.GONE);
            tvContent.setText("选择行业");
            tvContent.setTextColor(mContext.getResources().getColor(R.color.color606266));
            tvContent.setBackgroundResource(R.drawable.shape_dashgap2_dashwidth2);
        } else {
            imgDelete.setVisibility(View.VISIBLE);
            tvContent.setText(item.getDictionaryName());
            tvContent.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
            tvContent.setBackgroundResource(R.drawable.shape_bg_filter_check);
        }
    }
}
