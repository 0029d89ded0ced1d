/*
 * Binds each MyAssetRecipientResult to one row of the asset list layout: a check box for its
 * selection state, and text views for the goods name and asset number.
 */
package com.brarerix.oa.approval.return_of_assets;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.approval.MyAssetRecipientResult;

import java.util.ArrayList;

public class MyAssetRecipientAdapter extends BaseQuickAdapter<MyAssetRecipientResult, BaseViewHolder> {

    public MyAssetRecipientAdapter() {
        super(R.layout.oa_approval_item_my_assets_list, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, MyAssetRecipientResult item) {
        // The check box only mirrors getSelect; the activity flips the flag on a row tap and
        // redraws the list.
        helper.setChecked(R.id.check_box, item.getSelect())
                .setText(R.id.tv_name, item.getGoodsName())
                .setText(R.id.tv_model, item.getAssetNo());
    }

}
