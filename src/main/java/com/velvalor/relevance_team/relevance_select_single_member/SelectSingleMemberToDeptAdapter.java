/*
 * Renders the selection screen's team list with three row layouts: departments, superior teams and
 * cooperation teams. Each row's layout is chosen by its item type, which the activity sets before
 * adding the row. convert then fills in the name and a member count formatted through the num
 * string resource, and for department rows it also loads the team logo through Fresco.
 */
package com.velvalor.relevance_team.relevance_select_single_member;

import com.velvalor.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.organization.model.SingleTeamOrganization;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class SelectSingleMemberToDeptAdapter extends BaseMultiItemQuickAdapter<SingleTeamOrganization, BaseViewHolder> {

    /**
     * Item type values; the activity assigns them with setItemType, and each maps to its own row
     * layout registered in the constructor.
     */
    static final int DEPT = 0;
    static final int SUPERIOR = 1;
    static final int COOPERATION = 2;

    /**
     * Registers one layout for each item type, so every row's view is picked by the type the
     * activity set on it.
     */
    SelectSingleMemberToDeptAdapter(List<SingleTeamOrganization> data) {
        super(data);
        addItemType(DEPT, R.layout.item_relevance_team_select_single_member_dept);
        addItemType(SUPERIOR, R.layout.item_relevance_team_select_single_member_superior);
        addItemType(COOPERATION, R.layout.item_relevance_team_select_single_member_cooperation);
    }

    @Override
    protected void convert(BaseViewHolder helper, SingleTeamOrganization item) {
        item.getSelectStatus();
        // The switch keys on the item type set by the activity, and each row layout has its own
        // view ids.
        switch (helper.getItemViewType()) {
            case DEPT:
                helper.setText(R.id.item_relevance_team_select_single_member_dept_teamName, item.getOrganizationName())
                        .setText(R.id.item_relevance_team_select_single_member_dept_num, mContext.getString(R.string.num, item.getSum()));

                // Only department rows load a logo, taken from getTeamLogo; the activity sets that
                // value from the avatar of type 0 entries.
                FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.item_relevance_team_select_single_member_dept_teamLogo), item.getTeamLogo());
                break;
            case SUPERIOR:
                helper.setText(R.id.item_relevance_team_select_single_member_superior_teamName, item.getOrganizationName())
                        .setText(R.id.item_relevance_team_select_single_member_superior_num, mContext.getString(R.string.num, item.getSum()));
                break;
            case COOPERATION:
                helper.setText(R.id.item_relevance_team_select_single_member_cooperation_teamName, item.getOrganizationName())
                        .setText(R.id.item_relevance_team_select_single_member_cooperation_num, mContext.getString(R.string.num, item.getSum()));
                break;
        }
    }
}
