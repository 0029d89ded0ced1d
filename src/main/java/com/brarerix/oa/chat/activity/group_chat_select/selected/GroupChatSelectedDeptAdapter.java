/*
 * Binds each selected department to a row that shows only its name. It registers the row's delete
 * icon as a child click, so the hosting screen's item-child listener receives the position to
 * remove.
 */
package com.brarerix.oa.chat.activity.group_chat_select.selected;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.group.GroupChatDeptBean;

/**
 * 选中部门列表的adapter
 */
public class GroupChatSelectedDeptAdapter extends BaseQuickAdapter<GroupChatDeptBean, BaseViewHolder> {

    public GroupChatSelectedDeptAdapter() {
        super(R.layout.oa_item_group_chat_selected_dept_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupChatDeptBean item) {

        helper.setText(R.id.tv_name, item.getName());
        helper.addOnClickListener(R.id.iv_delete);
    }
}
