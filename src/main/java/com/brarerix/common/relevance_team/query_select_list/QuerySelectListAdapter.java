/*
 * Binds each SubordinateTeamInfo to one row of the given layout, writing only its team name into
 * the row's text view, while BaseQuickAdapter holds the data list.
 */
package com.brarerix.common.relevance_team.query_select_list;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;
import com.brarerix.common.relevance_team.model.result.SubordinateTeamInfo;

import java.util.List;

public class QuerySelectListAdapter extends BaseQuickAdapter<SubordinateTeamInfo, BaseViewHolder> {

    public QuerySelectListAdapter(int layoutId, List<SubordinateTeamInfo> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubordinateTeamInfo item) {
        helper.setText(R.id.item_query_select_list_teamName, item.getTeamName());
    }
}
