/*
 * Renders the root rows that the activity builds, with layouts 0, 1 and 2 chosen by the item type
 * regroupAdapterData sets on each node. Every row shows the team name, a member count and a select
 * icon whose image level is the node's select status, and registers its next button as a child
 * click handled by the activity. Only type 0 loads a team logo. Single-select modes hide the icon
 * and next area, and department modes hide the count.
 */
package com.brarerix.common.organization_chart.relevance_team.many_team_relevance_team;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.common.R;
import com.brarerix.organization.SelectType;
import com.brarerix.organization.model.SingleTeamOrganization;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ManyTeamRelevanceTeamAdapter extends BaseMultiItemQuickAdapter<SingleTeamOrganization, BaseViewHolder> {

    /**
     * Fixed for the adapter's life, so the hide rules give the same result for every row.
     */
    private int selectType;

    /**
     * The three item types must match the values regroupAdapterData gives setItemType.
     */
    public ManyTeamRelevanceTeamAdapter(List<SingleTeamOrganization> relevanceTeamBeanList, int selectType) {
        super(relevanceTeamBeanList);
        this.selectType = selectType;

        addItemType(0, R.layout.item_relevance_team_child_0);
        addItemType(1, R.layout.item_relevance_team_child_1);
        addItemType(2, R.layout.item_relevance_team_child_2);
    }

    @Override
    protected void convert(BaseViewHolder helper, SingleTeamOrganization item) {
        // Select status: 0 not selected, 1 selected, 2 forbidden, matching how the activity sets
        // it.
        int value = item.getSelectStatus();

        switch (helper.getItemViewType()) {
            case 0:
                NoDoubleClickTextView item_relevance_team_child_next = helper.getView(R.id.item_relevance_team_child_0_next);
                singleSelectHideView(value,
                        helper.getView(R.id.item_relevance_team_child_0_selectIcon),
                        helper.getView(R.id.item_relevance_team_child_0_nextLayout),
                        item_relevance_team_child_next);
                hideNum(helper.getView(R.id.item_relevance_team_child_0_num));
                // Child-click registration routes next-button taps to the activity's
                // onItemChildClick.
                helper.setText(R.id.item_relevance_team_child_0_teamName, item.getTeamName())
                        .addOnClickListener(R.id.item_relevance_team_child_0_next)
                        .setText(R.id.item_relevance_team_child_0_num, mContext.getString(R.string.num, item.getSum()));

                // Only own-team rows have a logo view, so types 1 and 2 skip image loading.
                SimpleDraweeView item_relevance_team_child_logo = helper.getView(R.id.item_relevance_team_child_0_teamLogo);
                FrescoUtil.loadImage(item_relevance_team_child_logo, item.getTeamLogo());
                break;
            case 1:
                NoDoubleClickTextView item_relevance_team_child_next1 = helper.getView(R.id.item_relevance_team_child_1_next);
                singleSelectHideView(value,
                        helper.getView(R.id.item_relevance_team_child_1_selectIcon),
                        helper.getView(R.id.item_relevance_team_child_1_nextLayout),
                        item_relevance_team_child_next1);
                hideNum(helper.getView(R.id.item_relevance_team_child_1_num));
                helper.setText(R.id.item_relevance_team_child_1_teamName, item.getTeamName())
                        .addOnClickListener(R.id.item_relevance_team_child_1_next)
                        .setText(R.id.item_relevance_team_child_1_num, mContext.getString(R.string.num, item.getSum()));
                break;
            case 2:
                NoDoubleClickTextView item_relevance_team_child_next2 = helper.getView(R.id.item_relevance_team_child_2_next);
                singleSelectHideView(value,
                        helper.getView(R.id.item_relevance_team_child_2_selectIcon),
                        helper.getView(R.id.item_relevance_team_child_2_nextLayout),
                        item_relevance_team_child_next2);
                hideNum(helper.getView(R.id.item_relevance_team_child_2_num));
                helper.setText(R.id.item_relevance_team_child_2_teamName, item.getTeamName())
                        .addOnClickListener(R.id.item_relevance_team_child_2_next)
                        .setText(R.id.item_relevance_team_child_2_num, mContext.getString(R.string.num, item.getSum()));
                break;
            default:
        }

    }

    /**
     * 单选时隐藏
     *
     * @param value
     * @param selectIcon
     * @param nextLayout
     * @param item_relevance_team_child_next
     */
    private void singleSelectHideView(int value, ImageView selectIcon, ConstraintLayout nextLayout, NoDoubleClickTextView item_relevance_team_child_next) {
        // 单选时隐藏选择和下一级按钮
        if (SelectType.RELEVANCE_TEAM_SINGLE_DEPT != selectType && SelectType.RELEVANCE_TEAM_SINGLE_PERSON != selectType) {
            // Selected or forbidden rows cannot drill down. Recycled views may carry a disabled
            // state from another row, so the else branch re-enables the button explicitly.
            if (1 == value || 2 == value) {
                item_relevance_team_child_next.setEnabled(false);
            } else {
                item_relevance_team_child_next.setEnabled(true);
            }
            // The icon's drawable level is set to the status value, so one drawable shows each of
            // the three states.
            selectIcon.setImageLevel(value);
        } else {
            // Single-select rows are picked by tapping the row itself, which the activity turns
            // into a drill-down.
            selectIcon.setVisibility(View.GONE);
            nextLayout.setVisibility(View.GONE);
        }
    }

    private void hideNum(TextView num) {
        // Only hides the count; since selectType never changes, a recycled view never needs it
        // shown again.
        if (SelectType.RELEVANCE_TEAM_MANY_DEPT == selectType || SelectType.RELEVANCE_TEAM_SINGLE_DEPT == selectType) {
            num.setVisibility(View.GONE);
        }
    }
}
