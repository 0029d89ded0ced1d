/*
 * Binds each user row of the forward-target list: avatar, name with the phone number in full-width
 * parentheses, team, and department. The search text set by setSearchContent is highlighted in the
 * name and department. The activity sets that text before notifying changes, so all rows use the
 * same keyword.
 */
package com.brarerix.oa.chat.activity.transmit;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.UserBaseInfoBean;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.oa.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ChatTransmitAdapter extends BaseQuickAdapter<UserBaseInfoBean, BaseViewHolder> {
    private String searchContent;

    public ChatTransmitAdapter() {
        super(R.layout.oa_item_chat_transmit);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserBaseInfoBean item) {
        FrescoUtil.loadImage(((SimpleDraweeView) helper.getView(R.id.iv_user_header)), item.getUserHeadUrl());
        // The name and the phone are each skipped when empty, so a user with only a phone shows
        // just the bracketed number.
        StringBuilder name = new StringBuilder();
        if (!TextUtils.isEmpty(item.getUserName())) {
            name.append(item.getUserName());
        }
        if (!TextUtils.isEmpty(item.getUserPhone())) {
            name.append("（");
            name.append(item.getUserPhone());
            name.append("）");
        }
        // The highlight is applied to the combined string, so a keyword that matches the phone
        // number is highlighted too.
        BaseUtils.setDifferentTextColor(name.toString(), searchContent, ((TextView) helper.getView(R.id.tv_name)));
        helper.setText(R.id.tv_team, item.getTeamName());
        BaseUtils.setDifferentTextColor(item.getMasterDeptName(), searchContent, ((TextView) helper.getView(R.id.tv_dept)));

        // Hides the divider on the last row only, comparing the holder's adapter position with the
        // size of the bound data.
        helper.setVisible(R.id.view_line, helper.getAdapterPosition() != mData.size() - 1);
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }
}
