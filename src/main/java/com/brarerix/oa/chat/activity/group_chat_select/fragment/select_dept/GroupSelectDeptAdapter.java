/*
 * Binds one department row. The checkbox icon follows the bean's checked flag, the name has the
 * fragment's keyword highlighted, and the team and parent department are shown, with a divider
 * hidden on the last row.
 */
package com.brarerix.oa.chat.activity.group_chat_select.fragment.select_dept;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.group.GroupChatDeptBean;

public class GroupSelectDeptAdapter extends BaseQuickAdapter<GroupChatDeptBean, BaseViewHolder> {

    public GroupSelectDeptAdapter() {
        super(R.layout.oa_item_group_chat_select_dept);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupChatDeptBean item) {
        helper.setImageResource(R.id.iv_select, item.isChecked() ? R.drawable.ic_check_box_checked : R.drawable.ic_check_box_un_check);
        BaseUtils.setDifferentTextColor(item.getName(), searchContent, helper.getView(R.id.tv_name));
        helper.setText(R.id.tv_team, item.getTeamName())
                .setText(R.id.tv_parent, TextUtils.isEmpty(item.getpName()) ? "" : "上级部门:" + item.getpName());
        // Example: with 5 items, only adapter position 4 hides its divider.
        helper.setVisible(R.id.view_line, helper.getAdapterPosition() != mData.size() - 1);
    }

    /**
     * Set by the fragment before each new data set is shown, so rows bind with the keyword that
     * produced them.
     */
    private String searchContent;

    public void setSearchContent(String content) {
        searchContent = content;
    }
}
