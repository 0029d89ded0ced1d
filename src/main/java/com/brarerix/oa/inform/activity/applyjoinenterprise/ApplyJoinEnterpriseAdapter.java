/*
 * Binds each InviteJoinTeam message to a row. It parses the message's msgSubContent JSON into
 * MsgSubContentJson and shows the content as the title, the message's display time, and the remark
 * as the status. The status is red when state is 0 and gray otherwise.
 */
package com.brarerix.oa.inform.activity.applyjoinenterprise;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.InviteJoinTeam;
import com.brarerix.oa.model.result.MsgSubContentJson;
import com.google.gson.Gson;

import java.util.List;

public class ApplyJoinEnterpriseAdapter extends BaseQuickAdapter<InviteJoinTeam, BaseViewHolder> {

    /**
     * One Gson instance is reused for every row instead of being built per bind.
     */
    private Gson gson = new Gson();

    public ApplyJoinEnterpriseAdapter(int layoutResId, List<InviteJoinTeam> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteJoinTeam inviteJoinTeam) {
        MsgSubContentJson subContentJson = gson.fromJson(inviteJoinTeam.getMsgSubContent(), MsgSubContentJson.class);
        // Both branches set a color, so a recycled row never keeps the status color of the item it
        // showed before.
        if (subContentJson.getState() == 0)
            helper.setTextColor(R.id.item_apply_join_enterprise_status ,Color.rgb(255, 101, 101));
        else
            helper.setTextColor(R.id.item_apply_join_enterprise_status ,Color.rgb(96, 98, 102));

        helper.setText(R.id.item_apply_join_enterprise_title, subContentJson.getContent())
                .setText(R.id.item_apply_join_enterprise_time, inviteJoinTeam.getDisplayCreateTime())
                .setText(R.id.item_apply_join_enterprise_status, subContentJson.getRemark());
    }
}
