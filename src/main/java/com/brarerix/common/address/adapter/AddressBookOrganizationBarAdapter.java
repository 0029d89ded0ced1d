/*
 * Renders a breadcrumb bar of organization levels, with one entry per level in list order. Each
 * entry shows its name, and every entry except the last is followed by an arrow.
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

/**
 * 导航条适配器
 */

public class AddressBookOrganizationBarAdapter extends BaseQuickAdapter<QueryTeamOrgEmpTreeResult, BaseViewHolder> {

    public AddressBookOrganizationBarAdapter() {
        super(R.layout.common_address_item_organization_bar, new ArrayList<QueryTeamOrgEmpTreeResult>());
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryTeamOrgEmpTreeResult item) {
        TextView tvTitle = (TextView) helper.getView(R.id.tv_title);
        ImageView ivArrow = (ImageView) helper.getView(R.id.iv_arrow);
        Resources resources = mContext.getResources();

        tvTitle.setText(item.getOrganizationName());
        // The dark color goes only to the last entry, and only when there are at least two
        // entries; a lone entry at position 0 keeps the accent color. With three levels, positions
        // 0 and 1 are accent and position 2 is dark.
        if (helper.getAdapterPosition() != 0 && helper.getAdapterPosition() == getItemCount() - 1) {
            tvTitle.setTextColor(resources.getColor(R.color.color_303133));
        } else {
            tvTitle.setTextColor(resources.getColor(R.color.colorAccent));
        }
        // The arrow is hidden on the final entry, even when it is the only one.
        if (helper.getAdapterPosition() == getItemCount() - 1) {
            ivArrow.setVisibility(View.GONE);
        } else {
            ivArrow.setVisibility(View.VISIBLE);
        }
    }
}
