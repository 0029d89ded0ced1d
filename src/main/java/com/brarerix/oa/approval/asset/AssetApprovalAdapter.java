/*
 * Binds each menu model to a row. The drawee's image is set from the model's drawable resource id,
 * and the title view from its text. The adapter starts with an empty list, which the activity
 * later replaces through setNewData.
 */
package com.brarerix.oa.approval.asset;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.oa.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class AssetApprovalAdapter extends BaseQuickAdapter<AssetApprovalModel, BaseViewHolder> {

    public AssetApprovalAdapter() {
        super(R.layout.oa_asset_approval_item, new ArrayList<AssetApprovalModel>());
    }

    @Override
    protected void convert(BaseViewHolder helper, AssetApprovalModel item) {
        SimpleDraweeView draweeView = helper.getView(R.id.draweeView);
        draweeView.setImageResource(item.getImage());
        helper.setText(R.id.tv_title, item.getTitle());
    }
}
