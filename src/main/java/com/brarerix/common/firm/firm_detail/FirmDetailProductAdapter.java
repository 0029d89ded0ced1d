/*
 * Binds each product list item into the product row layout: the product name, the product comment
 * as the description, and the photo loaded through FrescoUtil. Unlike the member adapter, it
 * registers no child click views.
 */
package com.brarerix.common.firm.firm_detail;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.common.R;
import com.brarerix.common.firm.firm_detail.product_fragment.ProductListVO;
import com.facebook.drawee.view.SimpleDraweeView;

public class FirmDetailProductAdapter extends BaseQuickAdapter<ProductListVO.ListBean, BaseViewHolder> {
    public FirmDetailProductAdapter() {
        super(R.layout.common_firm_item_firm_detail_product);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductListVO.ListBean item) {
        SimpleDraweeView img = helper.getView(R.id.iv_product);
        TextView name = helper.getView(R.id.tv_name);
        TextView desc = helper.getView(R.id.tv_desc);
        name.setText(item.getProductName());
        desc.setText(item.getProductComment());
        FrescoUtil.loadImage(img, item.getProductPhoto());
    }
}
