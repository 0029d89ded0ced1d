/*
 * Binds a meeting convener's avatar and name into a list row. It reuses the announcement receiver
 * row layout.
 */
package com.brarerix.oa.meeting.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.meeting.MeetingDetails;
import com.facebook.drawee.view.SimpleDraweeView;

public class ConvenorAdapter extends BaseQuickAdapter<MeetingDetails.ConvenerPersonInfo, BaseViewHolder> {
    public ConvenorAdapter(Context context) {
        super(R.layout.oa_announcement_receiver_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeetingDetails.ConvenerPersonInfo item) {
        SimpleDraweeView headView = helper.getView(R.id.oa_announcement_receiver_item_head);
        // With no head URL, the row shows the default user logo instead of loading an image.
        if (TextUtils.isEmpty(item.getUserHeadUrl())) {
            helper.setImageResource(R.id.oa_announcement_receiver_item_head, R.drawable.ic_default_user_logo);
        } else {
            FrescoUtil.loadImage(headView, item.getUserHeadUrl());
        }

        // When the name is empty, setText is skipped and the name view keeps the text it already
        // holds.
        if (!TextUtils.isEmpty(item.getUserName())){
            helper.setText(R.id.oa_announcement_receiver_item_name, item.getUserName());
        }
    }
}
