/*
 * Binds one tile of the approval-type grid from an ApprovalListChildModel. Custom types show a
 * remote image, or their title in a text badge when there is no image. Built-in types show a local
 * drawable. Every tile shows its title and an unused marker.
 */
package com.brarerix.oa.approval.approval_create_fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.oa.R;
import com.brarerix.oa.model.ApprovalListChildModel;
import com.facebook.drawee.view.SimpleDraweeView;

public class CreateApprovalChildAdapter extends BaseQuickAdapter<ApprovalListChildModel, BaseViewHolder> {

    public CreateApprovalChildAdapter() {
        super(R.layout.oa_approval_item_child_create_approval);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApprovalListChildModel item) {
        SimpleDraweeView draweeView = helper.getView(R.id.draweeView);
        TextView tvLogo = helper.getView(R.id.tv_logo);
        // Reset on every bind because rows are reused; only the custom-without-image branch shows
        // the badge again.
        tvLogo.setVisibility(View.GONE);

        // The library's setGone takes a visible flag, so the marker shows only for a custom type
        // with isAdmin 1 that is not enabled.
        boolean isShowUnused = item.isCustom() && item.getIsAdmin() == 1 && !item.isEnable() ;
        helper.setGone(R.id.tv_un_used, isShowUnused);
        if (item.isCustom()) {
            if (!TextUtils.isEmpty(item.getFlowImg())) {
                FrescoUtil.loadImage(draweeView, item.getFlowImg());
            } else {
                helper.setGone(R.id.tv_logo, true);
                tvLogo.setText(item.getTitle());
            }
        } else {
            draweeView.setImageResource(item.getResId());
        }
        helper.setText(R.id.tv_type, item.getTitle());
    }
}
