/*
 * Binds each related-team notice to the item layout by writing its creation time and message
 * content into two text views. Rows start empty, and the activity fills them through setNewData
 * for the first page and addData for later ones.
 */
package com.brarerix.esp.message.relevance_team_inform;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.esp.R;
import com.brarerix.esp.model.message.RelevanceTeamInform;

import java.util.List;

/**
 * 关联团队通知adapter
 */
public class RelevanceTeamInformAdapter extends BaseQuickAdapter<RelevanceTeamInform, BaseViewHolder> {

    public RelevanceTeamInformAdapter(int layoutResId, List<RelevanceTeamInform> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RelevanceTeamInform item) {
        helper.setText(R.id.item_relevance_team_inform_content_time,item.getCreateTime())
                .setText(R.id.item_relevance_team_inform_content_content,item.getMsgContent());
    }
}
