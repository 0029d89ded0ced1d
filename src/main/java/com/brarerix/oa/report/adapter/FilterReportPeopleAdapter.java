/*
 * Binds the people chosen for a report filter as avatar cells with names. The last entry of the
 * list is shown as the add button, with the add icon and no delete icon. Every other cell loads
 * the user's head image and has a delete icon that removes that person through the base adapter's
 * remove.
 */
package com.brarerix.oa.report.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.QueryTeamOrgEmpTreeResult;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.oa.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class FilterReportPeopleAdapter extends BaseQuickAdapter<QueryTeamOrgEmpTreeResult, BaseViewHolder> {

    public FilterReportPeopleAdapter(List<QueryTeamOrgEmpTreeResult> list) {
        super(R.layout.oa_item_report_people, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryTeamOrgEmpTreeResult item) {

        helper.setText(R.id.tv_name, item.getUserName());
        ImageView imgDelete = (ImageView) helper.getView(R.id.img_delete);
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) helper.getView(R.id.img_item_image_head);
        // The last item is the add slot whatever its data, though its name is still set from the
        // item.
        if (helper.getAdapterPosition() == mData.size() - 1) {//添加按钮
            imgDelete.setVisibility(View.GONE);
            simpleDraweeView.setImageResource(R.drawable.ic_approval_add_approval);
        } else {
            FrescoUtil.loadImage(simpleDraweeView, item.getUserHeadUrl());
            imgDelete.setVisibility(View.VISIBLE);
            // The position is read at click time, not bind time. A negative value, meaning the
            // holder is no longer bound, is ignored.
            imgDelete.setOnClickListener(v -> {
                int position = helper.getAdapterPosition();
                if (position >= 0) {
                    remove(position);
                }
            });
        }
    }

}
