/*
 * Shows the user's own join requests, one team per row, with name, address, head image, a
 * certification badge and a colored status label. The status text and color come from the join
 * state: 0 is waiting, 1 is passed and 2 is refused.
 */
package com.brarerix.common.address.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.common.R;
import com.brarerix.common.model.TeamModel;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 加入记录界面适配器
 */
public class JoinRecordAdapter extends BaseQuickAdapter<TeamModel, BaseViewHolder> {

    public JoinRecordAdapter() {
        // No list is passed to the base constructor, so the data has to be supplied later through
        // the base adapter.
        super(R.layout.common_item_join_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamModel item) {
        // setGone with true shows the view, so the certification badge appears only when the state
        // is 1.
        helper.setText(R.id.tv_team_name, item.getTeamName())
                .setText(R.id.tv_team_address, item.getTeamAddress())
                .setGone(R.id.img_renzheng, item.getState() == 1);

        FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.img_head), item.getImgHead());

        TextView tvState = helper.getView(R.id.tv_state);
        // For any other join state, the label keeps the text and color of the row that was
        // previously bound to it.
        switch (item.getJoinState()) {
            case 0:
                tvState.setText("等待审批");
                tvState.setTextColor(mContext.getResources().getColor(R.color.color_909399));
                break;
            case 1:
                tvState.setText("通过");
                tvState.setTextColor(mContext.getResources().getColor(R.color.color_4FBE96));
                break;
            case 2:
                tvState.setText("拒绝");
                tvState.setTextColor(mContext.getResources().getColor(R.color.colorFF6565));
                break;
        }
    }
}
