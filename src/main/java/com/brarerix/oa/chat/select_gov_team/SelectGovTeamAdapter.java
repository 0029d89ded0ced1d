/*
 * Binds each team to one row, loading its logo into iv_pic through FrescoUtil and showing its name
 * through BaseUtils.getText.
 */
package com.brarerix.oa.chat.select_gov_team;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.TeamInfoBean;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.oa.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class SelectGovTeamAdapter extends BaseQuickAdapter<TeamInfoBean, BaseViewHolder> {

    public SelectGovTeamAdapter() {
        super(R.layout.base_item_select_gov_team);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamInfoBean item) {
        // This cast holds only if iv_pic in base_item_select_gov_team is a SimpleDraweeView.
        FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.iv_pic), item.getTeamLogo());
        helper.setText(R.id.tv_name, BaseUtils.getText(item.getTeamName()));
    }
}
