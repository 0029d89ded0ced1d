/*
 * Renders order detail rows, one title and content pair per item, starting from an empty list that
 * callers fill later.
 */
package com.brarerix.common.market.purchase.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;

import java.util.ArrayList;

/**
 * 购买历史订单详情内容
 */

public class PurchaseDetailContentAdapter extends BaseQuickAdapter<PurchaseDetailContentModel, BaseViewHolder> {

    public PurchaseDetailContentAdapter() {
        super(R.layout.common_item_purchase_detail_content, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, PurchaseDetailContentModel item) {
        // The content falls back to an empty string when it is null or empty; the title is set as
        // given.
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_content, TextUtils.isEmpty(item.getContent()) ? "" : item.getContent());

    }
}
