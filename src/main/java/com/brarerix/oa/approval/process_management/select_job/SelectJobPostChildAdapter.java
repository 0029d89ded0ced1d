/*
 * Renders one position as a check box that mirrors the node's select flag, labelled with the
 * position name, or "--" when the name is empty; the parent adapter owns click handling and flag
 * changes.
 */
package com.brarerix.oa.approval.process_management.select_job;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.approval.GetWorkPositionGroupTree;

import java.util.ArrayList;

public class SelectJobPostChildAdapter extends BaseQuickAdapter<GetWorkPositionGroupTree, BaseViewHolder> {

    public SelectJobPostChildAdapter() {
        super(R.layout.oa_approval_activity_select_associated_approval_child, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, GetWorkPositionGroupTree getWorkPositionGroupTree) {

        helper.setChecked(R.id.check_box, getWorkPositionGroupTree.isSelect())
                .setText(R.id.check_box, TextUtils.isEmpty(getWorkPositionGroupTree.getWorkPositionName()) ? "--" : getWorkPositionGroupTree.getWorkPositionName());
    }
}
