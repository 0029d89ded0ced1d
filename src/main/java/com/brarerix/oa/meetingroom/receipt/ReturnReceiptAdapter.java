/*
 * Binds one receipt row: the avatar is loaded from the user's head URL through FrescoUtil, then
 * the user name, a status icon and an optional remark are filled in. The status code picks the
 * icon's image level. Only the status the code comments mark as refusal can show the remark, and
 * only when its content is non-empty. Every branch sets the remark's visibility, because row views
 * are recycled.
 */
package com.brarerix.oa.meetingroom.receipt;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.meeting.ReceiptListResult;
import com.facebook.drawee.view.SimpleDraweeView;

public class ReturnReceiptAdapter extends BaseQuickAdapter<ReceiptListResult, BaseViewHolder> {
    public ReturnReceiptAdapter() {
        super(R.layout.oa_item_return_receipt_list);
    }


    @Override
    protected void convert(BaseViewHolder helper, ReceiptListResult item) {
        SimpleDraweeView imageView = helper.getView(R.id.iv_item_return_receipt_photo);
        FrescoUtil.loadImage(imageView, item.getUserHeadUrl());
        // The avatar is registered as a child click target. The list activity handles that click
        // by its view id.
        helper.setText(R.id.iv_item_return_receipt_name, item.getUserName())
                .addOnClickListener(R.id.iv_item_return_receipt_photo);
        ImageView tv_item_receipt_status = helper.getView(R.id.tv_item_receipt_status);
        TextView remark = helper.getView(R.id.tv_item_return_receipt_remark);
        int receiptStatus = item.getReceiptStatus();
        // The three branches set image levels 1, 2 and 0, in order.
        if (receiptStatus == 53503) {
            //拒绝
            tv_item_receipt_status.setImageLevel(1);
            String receiptContent = item.getReceiptContent();
            if (!TextUtils.isEmpty(receiptContent)) {
                remark.setVisibility(View.VISIBLE);
                // The content is inserted into the oa_receipt_content format string rather than
                // shown raw.
                remark.setText(mContext.getString(R.string.oa_receipt_content, receiptContent));
            } else {
                remark.setVisibility(View.GONE);
            }
        } else if (receiptStatus == 53502) {
            //同意
            tv_item_receipt_status.setImageLevel(2);
            remark.setVisibility(View.GONE);
        } else {
            // Any status other than the two codes above, including unknown ones, gets level 0 and
            // no remark.
            tv_item_receipt_status.setImageLevel(0);
            remark.setVisibility(View.GONE);
        }
    }
}
