/*
 * Binds each TeamBean to one row showing its team name and a check icon chosen from the bean's
 * selected flag. The adapter keeps no selection state of its own. A row only changes after the
 * owning dialog flips the flag on the bean and notifies the adapter.
 */
package com.brarerix.common.widget;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;
import com.brarerix.common.model.result.firm.TeamBean;

import java.util.List;

public class FirmTeamSelectionAdapter extends BaseQuickAdapter<TeamBean, BaseViewHolder> {

    FirmTeamSelectionAdapter(List<TeamBean> data) {
        super(R.layout.common_firm_team_seletion_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamBean item) {
        ImageView iv = helper.getView(R.id.iv_selection);
        if (item.isSelected()) {
            iv.setImageResource(R.drawable.ic_selection_new);
        } else {
            iv.setImageResource(R.drawable.ic_selection_default);
        }
        helper.setText(R.id.tv_selection_name, item.getTeamName());
    }
}
