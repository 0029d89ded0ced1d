/*
 * Fills a single-layout list of teams found by search with name, address and avatar; the
 * verification badge shows only when the team's state equals 1 and is gone for any other state.
 */
package com.brarerix.common.address.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.common.R;
import com.brarerix.common.model.TeamModel;

/**
 * @Description 搜索到头像名称适配器
 */
public class SearchTeamAdapter extends BaseQuickAdapter<TeamModel, BaseViewHolder> {

    public SearchTeamAdapter() {
        super(R.layout.common_item_search_company);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamModel item) {
        helper.setText(R.id.tv_team_name, item.getTeamName())
                .setText(R.id.tv_team_address, item.getTeamAddress())
                .setGone(R.id.img_renzheng,item.getState() == 1);
        FrescoUtil.loadImage(helper.getView(R.id.img_head), item.getImgHead());
    }
}
