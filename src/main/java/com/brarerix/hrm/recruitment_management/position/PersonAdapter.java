/*
 * Binds team member results to rows showing a name and an avatar, and treats the last row as an
 * add button. That row gets a fixed add icon and a hidden delete icon, while every other row loads
 * its avatar through Fresco and shows the delete icon. Taps on the delete icon are reported
 * through the adapter's child-click listener.
 */
package com.brarerix.hrm.recruitment_management.position;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.hrm.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class PersonAdapter extends BaseQuickAdapter<QueryTeamOrgEmpTreeResult, BaseViewHolder> {
    public PersonAdapter(List<QueryTeamOrgEmpTreeResult> data) {
        super(R.layout.item_position_person_layout, data);
    }

    public PersonAdapter() {
        super(R.layout.item_position_person_layout);

    }

    @Override
    protected void convert(BaseViewHolder helper, QueryTeamOrgEmpTreeResult item) {
        TextView tvLogo = helper.getView(R.id.tv_logo);
        // INVISIBLE hides the logo but keeps its space in the row, unlike GONE.
        tvLogo.setVisibility(View.INVISIBLE);

        // In this adapter library, a true flag sets the view to VISIBLE, so the avatar view stays
        // shown.
        helper.setGone(R.id.img_type,true);

        helper.setText(R.id.tv_person_name,item.getUserName());

        SimpleDraweeView imgHead=helper.getView(R.id.img_type);


        // Compares the row's adapter position with the last data index. With 3 items, position 2
        // gets the add icon and positions 0 and 1 load avatars.
        if (helper.getAdapterPosition()==mData.size()-1){
            helper.setVisible(R.id.iv_file_delete, false);
            imgHead.setImageResource(com.brarerix.oa.R.drawable.ic_approval_add_approval);

        }else {
            FrescoUtil.loadImage(imgHead,item.getUserHeadUrl());
            helper.setVisible(R.id.iv_file_delete, true);
        }
        // The click is registered on every row, including the last row, where the delete icon is
        // hidden.
        helper.addOnClickListener(R.id.iv_file_delete);
    }



}
