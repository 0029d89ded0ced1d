/*
 * Draws a chain of organization names like OrganizationBar2Adapter, except that entries other than
 * the last get only the accent color, and any exception during binding is printed instead of
 * thrown.
 */
package com.brarerix.common.address.adapter;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.common.R;

import java.util.ArrayList;

public class OrganizationBarAdapter extends BaseQuickAdapter<QueryTeamOrgEmpTreeResult, BaseViewHolder> {
    public OrganizationBarAdapter() {
        super(R.layout.common_address_item_organization_bar, new ArrayList());
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryTeamOrgEmpTreeResult item) {
        try {
            TextView tv_name = helper.getView(R.id.tv_title);
            ImageView iv_arrow = helper.getView(R.id.iv_arrow);
            Resources resources = mContext.getResources();
            tv_name.setText(item.getOrganizationName());
            if (helper.getAdapterPosition() != 0 && helper.getAdapterPosition() == getItemCount() - 1) {
                iv_arrow.setImageResource(R.drawable.ic_approval_select_right);
                tv_name.setTextColor(resources.getColor(R.color.color_303133));
            } else {
                // The arrow image is not set in this branch, so it stays as the layout or an
                // earlier bind of this view left it.
                tv_name.setTextColor(resources.getColor(R.color.colorAccent));
            }
            // The last entry always hides its arrow, including a lone entry at position 0.
            if (helper.getAdapterPosition() == getItemCount() - 1) {
                iv_arrow.setVisibility(View.GONE);
            } else {
                iv_arrow.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
