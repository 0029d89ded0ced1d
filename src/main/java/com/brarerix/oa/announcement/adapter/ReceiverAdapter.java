/*
 * Binds each announcement receiver to an avatar loaded from its icon URL and a name label.
 */
package com.brarerix.oa.announcement.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.oa.R;
import com.brarerix.oa.announcement.model.result.ReceiverModelResult;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 接收人头像adapter
 */
public class ReceiverAdapter extends BaseQuickAdapter<ReceiverModelResult, BaseViewHolder> {


    public ReceiverAdapter() {
        super(R.layout.oa_announcement_receiver_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReceiverModelResult item) {
        SimpleDraweeView draweeView = helper.getView(R.id.oa_announcement_receiver_item_head);
        // No default logo is set here, so an empty icon is passed to FrescoUtil unchanged.
        FrescoUtil.loadImage(draweeView, item.getUserIcon());
        // A null or empty name becomes "", which clears any text left by a recycled holder.
        helper.setText(R.id.oa_announcement_receiver_item_name, TextUtils.isEmpty(item.getUserName()) ? "" : item.getUserName());
    }

}
