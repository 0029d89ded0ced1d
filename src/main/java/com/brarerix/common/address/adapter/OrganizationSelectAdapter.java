/*
 * Shows the selected people (type 2) and departments (type 1) as removable rows built from
 * SelectBean, each reading its data through getBean. Every row registers its delete icon as a
 * child click, so removal is handled by whoever listens for the adapter's child clicks.
 */
package com.brarerix.common.address.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.common.R;
import com.brarerix.common.model.SelectBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class OrganizationSelectAdapter extends BaseMultiItemQuickAdapter<SelectBean, BaseViewHolder> {

    public OrganizationSelectAdapter() {
        super(new ArrayList<>());
        addItemType(2, R.layout.common_address_item_select_people);
        addItemType(1, R.layout.common_address_item_select_department);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectBean item) {
        helper.addOnClickListener(R.id.iv_delete);
        TextView tv_name = helper.getView(R.id.tv_name);
        switch (helper.getItemViewType()) {
            case 2:
                tv_name.setText(item.getBean().getUserName());
                helper.setText(R.id.tv_position, item.getBean().getEmployeeJob());
                FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.iv_header), item.getBean().getUserHeadUrl());
                break;
            case 1:
                // view_top is gone only for a department at position 0, so a list that starts with
                // a department has no top gap.
                helper.setGone(R.id.view_top, helper.getAdapterPosition() == 0);
                // Departments also read their data through getBean. Types other than 1 and 2 get
                // only the delete listener.
                tv_name.setText(item.getBean().getOrganizationName());
                break;
        }
    }
}
