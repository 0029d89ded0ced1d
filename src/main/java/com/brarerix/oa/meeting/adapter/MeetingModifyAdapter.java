/*
 * Binds one meeting change record per row. A row shows who made the change, the change name and
 * content, the change time, and the author's avatar, and a tap on the avatar opens the chat user
 * page for that author.
 */
package com.brarerix.oa.meeting.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.oa.R;
import com.brarerix.oa.meeting.model.result.MeetingDetailsBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class MeetingModifyAdapter extends BaseQuickAdapter<MeetingDetailsBean.MettingChangesBean, BaseViewHolder> {
    public MeetingModifyAdapter(List<MeetingDetailsBean.MettingChangesBean> data) {
        super(R.layout.oa_meeting_cancel_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeetingDetailsBean.MettingChangesBean item) {
        // The change time arrives as "yyyy/MM/dd HH:mm" and is shown without the year, as "MM/dd
        // HH:mm".
        String time = DateSelectUtils.format2format(item.getCreateTime(), "yyyy/MM/dd HH:mm", "MM/dd HH:mm");
        helper.setText(R.id.oa_meeting_cancel_item_name, item.getCreateName())
                .setText(R.id.oa_meeting_cancel_item_operate, item.getMettingChangeName())
                .setText(R.id.oa_meeting_cancel_item_operate_content, item.getMettingChangeContent())
                .setText(R.id.oa_meeting_cancel_item_time, time);

        SimpleDraweeView createUrl = helper.getView(R.id.oa_meeting_cancel_item_img);
        // An empty avatar URL falls back to the default user logo.
        if (!TextUtils.isEmpty(item.getCreateUrl())) {
            FrescoUtil.loadImage(createUrl, item.getCreateUrl());
        } else {
            helper.setImageResource(R.id.oa_meeting_cancel_item_img, R.drawable.ic_default_user_logo);
        }

        // mContext is the context held by the base adapter, since this adapter keeps none of its
        // own. The tap opens the chat user page for the item's user id.
        createUrl.setOnClickListener(view -> {
            //单聊
           BaseUtils.jump2SingleChatUserInfoActivity(mContext, item.getUserId());
        });
    }
}
