/*
 * Shows the people attached to a report as avatars with names. In mode 0 the last entry is drawn
 * as an add button and every other entry gets a visible delete icon; any other mode only displays
 * avatars. Clicks on the delete icon and on the avatar are registered as child clicks for a
 * listener set on this adapter.
 */
package com.brarerix.oa.report.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.oa.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class WriteReportPeopleAdapter extends BaseQuickAdapter<QueryTeamOrgEmpTreeResult, BaseViewHolder>{
    private int mode;
    public WriteReportPeopleAdapter(int mode) {
        super(R.layout.oa_item_report_people_new, new ArrayList<QueryTeamOrgEmpTreeResult>());
        this.mode = mode;
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryTeamOrgEmpTreeResult item) {

        SimpleDraweeView userIcon = helper.getView(R.id.img_item_image_head);

        helper.setText(R.id.tv_name, TextUtils.isEmpty(item.getUserName()) ? "" : item.getUserName());

        // mode 为 0 时最后一项显示为添加按钮，其余项可删除
        if(mode == 0) {

            // For example, with 3 entries positions 0 and 1 load their head image and show delete,
            // while position 2 shows the add icon whatever its data holds.
            if(helper.getAdapterPosition() != getData().size()-1) {

                // Inside this branch mode is 0, so the delete icon is always made visible.
                helper.setGone(R.id.img_delete, mode == 0);

                FrescoUtil.loadImage(userIcon, item.getUserHeadUrl());
            }else {
                helper.setGone(R.id.img_delete, false);
                userIcon.setImageResource(R.drawable.ic_approval_add_approval);

            }

        }else {

            helper.setGone(R.id.img_delete,false);

            FrescoUtil.loadImage(userIcon, item.getUserHeadUrl());

        }

        // The delete icon is registered in every mode, even where it is hidden.
        helper.addOnClickListener(R.id.img_delete);
        helper.addOnClickListener(R.id.img_item_image_head);

    }

}
