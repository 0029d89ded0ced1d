/*
 * Renders each ApproveAdapterBean as one approval row. A row holds the role title, the approver's
 * name and phone, the remark heading and text, a signature image view, and one file view that
 * holds both pictures and attachments. The phone view is registered as a child click target, so
 * the activity's item-child listener receives taps on it and dials the number.
 */
package com.belmetec.esp.blow_whistle.apply_delay_detail;

import android.widget.TextView;

import com.belmetec.esp.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.widget.BaseFileDetailView;
import com.brarerix.base.widget.BaseMustTextView;

public class MatterApplyDelayDetailApproveAdapter extends BaseQuickAdapter<ApproveAdapterBean, BaseViewHolder> {

    public MatterApplyDelayDetailApproveAdapter() {
        super(R.layout.esp_item_matter_apply_delay_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApproveAdapterBean item) {
        BaseMustTextView tvMemberTitle = helper.getView(R.id.tv_member_title);
        TextView tvMemberName = helper.getView(R.id.tv_member_name);
        TextView tvMemberPhone = helper.getView(R.id.tv_member_phone);
        BaseMustTextView tvRemarkTitle = helper.getView(R.id.tv_remark_title);
        TextView tvRemark = helper.getView(R.id.tv_remark);
        BaseFileDetailView fileViewHandSign = helper.getView(R.id.file_view_hand_sign);
        BaseFileDetailView fileViewPic = helper.getView(R.id.file_view_pic);

        tvMemberTitle.setText(item.getUserNameTitle());
        tvMemberName.setText(item.getUserName());
        tvMemberPhone.setText(item.getUserPhone());
        tvRemarkTitle.setText(item.getRemarkTitle());
        tvRemark.setText(item.getRemark());

        // Only the signature view gets a custom image label in this method.
        fileViewHandSign.setImageText("手写签名");
        fileViewHandSign.setImageList(item.getHandSignList());
        fileViewPic.setImageList(item.getPictureList());
        fileViewPic.setAttachmentList(item.getAttachmentList());

        // Makes taps on the phone view reach the item-child listener that the activity sets.
        helper.addOnClickListener(R.id.tv_member_phone);
    }
}
