/*
 * Binds one team row for the cross-team picker, where the constructor's selectType decides which
 * parts a row shows. Single-person mode shows only the member count, and single-department mode
 * shows neither the count nor any selection control. Many-department mode shows the select icon
 * and next button without the count, and any other type shows all three. Team name and logo are
 * set for every row after the branch.
 */
package com.brarerix.common.organization_chart.many_team_organization;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.common.R;
import com.brarerix.common.organization_chart.SelectStatus;
import com.brarerix.organization.SelectType;
import com.brarerix.organization.model.SingleTeamOrganization;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ManyTeamOrganizationAdapter extends BaseQuickAdapter<SingleTeamOrganization, BaseViewHolder> {

    /**
     * This is fixed at construction. The branches only hide views and never restore them, so every
     * recycled row must go through the same branch, and this field ensures it does.
     */
    private int selectType;

    public ManyTeamOrganizationAdapter(int layoutResId, List<SingleTeamOrganization> data, int selectType) {
        super(layoutResId, data);
        this.selectType = selectType;
    }

    @Override
    protected void convert(BaseViewHolder helper, SingleTeamOrganization item) {
        ImageView selectIcon = helper.getView(R.id.item_many_team_organization_selectIcon);
        ConstraintLayout nextLayout = helper.getView(R.id.item_many_team_organization_nextLayout);
        TextView numText = helper.getView(R.id.item_many_team_organization_num);
        // Neither single mode registers the next click listener, so in these modes the row's next
        // button never reports a child click.
        if (SelectType.MANY_TEAM_SINGLE_PERSON == selectType) {
            selectIcon.setVisibility(View.GONE);
            nextLayout.setVisibility(View.GONE);
            numText.setText(mContext.getString(R.string.num, item.getSum()));
        } else if (SelectType.MANY_TEAM_SINGLE_DEPT == selectType) {
            selectIcon.setVisibility(View.GONE);
            nextLayout.setVisibility(View.GONE);
            numText.setVisibility(View.GONE);
        } else if (SelectType.MANY_TEAM_MANY_DEPT == selectType) {
            numText.setVisibility(View.GONE);
            TextView nextView = helper.getView(R.id.item_many_team_organization_next);
            int selectStatus = item.getSelectStatus();
            if (selectStatus == SelectStatus.SELECT) { // 可选择
                nextView.setEnabled(true);
            } else { // 不可操作
                nextView.setEnabled(false);
            }

            selectIcon.setImageLevel(selectStatus);
            helper.addOnClickListener(R.id.item_many_team_organization_next);
        } else {
            TextView nextView = helper.getView(R.id.item_many_team_organization_next);
            int selectStatus = item.getSelectStatus();
            if (selectStatus == SelectStatus.SELECT) { // 可选择
                nextView.setEnabled(true);
            } else { // 不可操作
                nextView.setEnabled(false);
            }

            selectIcon.setImageLevel(selectStatus);

            numText.setText(mContext.getString(R.string.num, item.getSum()));

            helper.addOnClickListener(R.id.item_many_team_organization_next);
        }

        // This runs after every branch, so name and logo are set whatever the select type.
        helper.setText(R.id.item_many_team_organization_teamName, item.getTeamName());

        FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.item_many_team_organization_teamLogo), item.getTeamLogo());
    }
}
