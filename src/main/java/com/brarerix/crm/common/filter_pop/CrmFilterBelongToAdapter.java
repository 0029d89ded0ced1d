/*
 * Binds each chosen organization member in a filter as a removable accent chip. A member whose
 * user id is null is drawn instead as the grey dashed placeholder chip used to pick one.
 */
package com.brarerix.crm.common.filter_pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.crm.R;
import com.brarerix.organization.model.OrganizationMember;

public class CrmFilterBelongToAdapter extends BaseQuickAdapter<OrganizationMember, BaseViewHolder> {
    public CrmFilterBelongToAdapter() {
        super(R.layout.crm_common_item_filter_industry);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrganizationMember item) {
        ImageView imgDelete = helper.getView(R.id.img_delete);
        TextView tvContent = helper.getView(R.id.tv_content);
        // Routes taps on the delete icon to the host's item-child click listener; in the
        // placeholder case the icon is GONE, so it cannot be tapped.
        helper.addOnClickListener(R.id.img_delete);
        // Both branches set visibility, text, color and background, so a recycled row never keeps
        // the look of the item it showed before.
        if (item.getUserId() == null) {
            imgDelete.setVisibility(View.GONE);
            tvContent.setText("选择");
            tvContent.setTextColor(mContext.getResources().getColor(R.color.color606266));
            tvContent.setBackgroundResource(R.drawable.shape_dashgap2_dashwidth2);
        } else {
            imgDelete.setVisibility(View.VISIBLE);
            tvContent.setText(item.getUserName());
            tvContent.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
            tvContent.setBackgroundResource(R.drawable.shape_bg_filter_check);
        }
    }
}
