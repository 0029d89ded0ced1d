/*
 * Lists report receivers. Each row shows the receiver's name and loads their head image through
 * the shared image loader, and the backing list starts empty and is filled through the base
 * adapter.
 */
package com.brarerix.oa.report.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.ReceiverBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class ReadAndUnReadAdapter extends BaseQuickAdapter<ReceiverBean, BaseViewHolder> {

    public ReadAndUnReadAdapter() {
        super(R.layout.oa_item_report_people2, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, ReceiverBean item) {
        helper.setText(R.id.tv_name, item.getReceiverName());
        SimpleDraweeView photo = helper.getView(R.id.img_item_image_head);
        FrescoUtil.loadImage(photo, item.getReceiverHeadUrl());
    }
}
