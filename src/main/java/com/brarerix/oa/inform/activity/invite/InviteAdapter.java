/*
 * Binds each invitation message row: it parses the row's sub-content JSON into MsgSubContentJson
 * and shows that content next to the message's display time.
 */
package com.brarerix.oa.inform.activity.invite;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.InviteJoinTeam;
import com.brarerix.oa.model.result.MsgSubContentJson;
import com.google.gson.Gson;

import java.util.List;

public class InviteAdapter extends BaseQuickAdapter<InviteJoinTeam, BaseViewHolder> {

    /**
     * One Gson instance is reused for every bind.
     */
    private Gson gson = new Gson();

    public InviteAdapter(int layoutResId, List<InviteJoinTeam> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteJoinTeam item) {
        MsgSubContentJson msgSubContentJson = gson.fromJson(item.getMsgSubContent(), MsgSubContentJson.class);
        helper.setText(R.id.oa_item_invite_content, msgSubContentJson.getContent()).setText(R.id.oa_item_invite_time, item.getDisplayCreateTime());
    }
}
