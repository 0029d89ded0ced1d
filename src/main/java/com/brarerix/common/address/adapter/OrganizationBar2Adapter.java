/*
 * Draws a chain of organization names, one row per item, where every entry but the last shows a
 * visible arrow and accent-colored text. The last entry gets dark text and its arrow is hidden. If
 * the last entry is also the first, it keeps the accent color and the blue arrow image, but the
 * arrow is still hidden.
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

public class OrganizationBar2Adapter extends BaseQuickAdapter<QueryTeamOrgEmpTreeResult, BaseViewHolder> {
    public OrganizationBar2Adapter() {
        super(R.layout.common_address_item_organization_bar, new ArrayList());
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryTeamOrgEmpTreeResult item) {
        TextView tv_name = helper.getView(R.id.tv_title);
        ImageView iv_arrow = helper.getView(R.id.iv_arrow);
        Resources resources = mContext.getResources();
        tv_name.setText(item.getOrganizationName());
        // With three entries, positions 0 and 1 get accent text and blue arrows, and position 2
        // gets dark text and no arrow.
        if (helper.getAdapterPosition() != 0 && helper.getAdapterPosition() == getItemCount() - 1) {
            iv_arrow.setImageResource(R.drawable.ic_approval_select_right);
            tv_name.setTextColor(resources.getColor(R.color.color_303133));
        } else {
            iv_arrow.setImageResource(R.drawable.pic_arrow_blue);
            tv_name.setTextColor(resources.getColor(R.color.colorAccent));
        }
        if (helper.getAdapterPosition() == getItemCount() - 1) {
            iv_arrow.setVisibility(View.GONE);
        } else {
            iv_arrow.setVisibility(View.VISIBLE);
        }


    }
}
