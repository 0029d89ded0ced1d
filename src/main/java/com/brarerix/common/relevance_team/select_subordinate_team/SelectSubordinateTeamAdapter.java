/*
 * Adapter for subordinate team rows, showing the name and a tick icon whose image level is 1 when
 * ticked and 0 otherwise. Clicks on the icon go to the activity's child-click listener.
 */
package com.brarerix.common.relevance_team.select_subordinate_team;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;
import com.brarerix.common.relevance_team.model.result.RelevanceTeamPart;

import java.util.List;

public class SelectSubordinateTeamAdapter extends BaseQuickAdapter<RelevanceTeamPart, BaseViewHolder> {

    public SelectSubordinateTeamAdapter(int layoutResId, List<RelevanceTeamPart> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RelevanceTeamPart item) {
        // Registering the icon as a child click is what lets the activity toggle the row on tap.
        helper.setText(R.id.item_select_subordinate_team_selectName, item.getTeamName())
                .addOnClickListener(R.id.item_select_subordinate_team_selectIcon);
        ImageView selectIcon = helper.getView(R.id.item_select_subordinate_team_selectIcon);

        if (item.isSelect()) {
            selectIcon.setImageLevel(1);
        } else {
            selectIcon.setImageLevel(0);
        }
    }

}
