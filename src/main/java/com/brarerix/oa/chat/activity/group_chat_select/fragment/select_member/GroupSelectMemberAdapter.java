/*
 * Binds one user row. It shows the checkbox icon from the checked flag and the avatar through
 * FrescoUtil. It also shows a name line and the department, both with the fragment's keyword
 * highlighted, plus the team, with the divider hidden on the last row.
 */
package com.brarerix.oa.chat.activity.group_chat_select.fragment.select_member;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.UserBaseInfoBean;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.oa.R;

public class GroupSelectMemberAdapter extends BaseQuickAdapter<UserBaseInfoBean, BaseViewHolder> {

    public GroupSelectMemberAdapter() {
        super(R.layout.oa_item_group_chat_select_member);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserBaseInfoBean item) {
        helper.setImageResource(R.id.iv_select, item.isChecked() ? R.drawable.ic_check_box_checked : R.drawable.ic_check_box_un_check);
        FrescoUtil.loadImage(helper.getView(R.id.iv_user_header), item.getUserHeadUrl());
        // Builds "name（phone）" from whichever parts are present. Name "Ann" and phone "555" give
        // "Ann（555）", a phone alone gives "（555）", and neither gives an empty string. The brackets
        // are full-width characters.
        StringBuilder names = new StringBuilder();
        if (!TextUtils.isEmpty(item.getUserName())) {
            names.append(item.getUserName());
        }
        if (!TextUtils.isEmpty(item.getUserPhone())) {
            names.append("（");
            names.append(item.getUserPhone());
            names.append("）");
        }
        // The highlight is applied to the combined text, so a keyword can match in either the name
        // or the phone.
        BaseUtils.setDifferentTextColor(names.toString(), searchContent, helper.getView(R.id.tv_name));
        helper.setText(R.id.tv_team, item.getTeamName());
        BaseUtils.setDifferentTextColor(item.getMasterDeptName(), searchContent, helper.getView(R.id.tv_dept));
        // Example: with 8 loaded users, only adapter position 7 hides its divider.
        helper.setVisible(R.id.view_line, helper.getAdapterPosition() != mData.size() - 1);
    }

    /**
     * Set by the fragment before each redraw.
     */
    private String searchContent;

    public void setSearchContent(String content) {
        searchContent = content;
    }

}
