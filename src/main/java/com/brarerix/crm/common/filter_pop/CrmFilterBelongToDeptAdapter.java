/*
 * Binds each chosen department in a filter as a removable accent chip. An entry whose organization
 * id is null is drawn instead as the grey dashed placeholder chip used to pick one.
 */
package com.brarerix.crm.common.filter_pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.crm.R;
import com.brarerix.organization.model.SingleTeamOrganization;

public class CrmFilterBelongToDeptAdapter extends BaseQuickAdapter<SingleTeamOrganization, BaseViewHolder> {
    public CrmFilterBelongToDeptAdapter() {
        super(R.layout.crm_common_item_filter_industry);
    }

    @Override
    protected void convert(BaseViewHolder helper, SingleTeamOrganization item) {
        ImageView imgDelete = helper.getView(R.id.img_delete);
        TextView tvContent = helper.getView(R.id.tv_content);
        // Lets the host's item-child click listener receive taps on the delete icon; while the
        // icon is GONE for the placeholder, no tap can arrive.
        helper.addOnClickListener(R.id.img_delete);
        // Every view property is set in both branches so a recycled row cannot carry over the
        // state of a department it showed earlier.
        if (item.getOrganizationId() == null) {
            imgDelete.setVisibility(View.GONE);
            tvContent.setText("选择");
            tvContent.setTextColor(mContext.getResources().getColor(R.color.color606266));
            tvContent.setBackgroundResource(R.drawable.shape_dashgap2_dashwidth2);
        } else {
            imgDelete.setVisibility(View.VISIBLE);
            tvContent.setText(item.getOrganizationName());
            tvContent.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
            tvContent.setBackgroundResource(R.drawable.shape_bg_filter_check);
        }
    }
}
