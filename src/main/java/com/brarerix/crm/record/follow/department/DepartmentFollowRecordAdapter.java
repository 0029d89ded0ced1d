/*
 * Binds one row per user: name, position, five numeric counts and team ranking. Each value is
 * written through CRMUtils.setText into its own TextView of the item layout.
 */
package com.brarerix.crm.record.follow.department;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.crm.CRMUtils;
import com.brarerix.crm.R;
import com.brarerix.crm.model.result.add_record.DepartmentFollowRecordVO;

public class DepartmentFollowRecordAdapter extends BaseQuickAdapter<DepartmentFollowRecordVO.ListEntity, BaseViewHolder> {
    public DepartmentFollowRecordAdapter() {
        super(R.layout.record_item_department_follow);
    }

    @Override
    protected void convert(BaseViewHolder helper, DepartmentFollowRecordVO.ListEntity item) {
        // Under the library's setGone(id, visible) meaning, the top spacer shows on every row
        // except adapter position 0, so the first row starts without it.
        helper.setGone(R.id.view_top, helper.getAdapterPosition() != 0);
        TextView mTvName = helper.getView(R.id.tv_name);
        TextView mTvPositionName = helper.getView(R.id.tv_position_name);
        TextView mTvThread = helper.getView(R.id.tv_thread);
        TextView mTvConsumer = helper.getView(R.id.tv_consumer);
        TextView mTvChance = helper.getView(R.id.tv_chance);
        TextView mTvOrder = helper.getView(R.id.tv_order);
        TextView mTvTotal = helper.getView(R.id.tv_total);
        TextView mTvTeamRanking = helper.getView(R.id.tv_team_ranking);
        // Each field goes to its matching view in the same order as the layout: the clue,
        // customer, chance and order counts, then the total and the team ranking.
        CRMUtils.setText(mTvName, item.getUserName());
        CRMUtils.setText(mTvPositionName, item.getUserPosition());
        CRMUtils.setText(mTvThread, item.getClueNum());
        CRMUtils.setText(mTvConsumer, item.getCustomerNum());
        CRMUtils.setText(mTvChance, item.getChanceNum());
        CRMUtils.setText(mTvOrder, item.getOrderNum());
        CRMUtils.setText(mTvTotal, item.getSumNumber());
        CRMUtils.setText(mTvTeamRanking, item.getTeamRanking());
    }
}
