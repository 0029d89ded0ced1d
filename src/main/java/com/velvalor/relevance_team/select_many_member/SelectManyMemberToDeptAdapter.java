/*
 * Binds organization rows of three kinds into a list, each kind with its own layout registered in
 * the constructor. For every row, convert reads the item's select status and shows it as the level
 * of the select icon. It also fills in the name and member count and routes taps on the next
 * button to the adapter's child-click callback. changeJuniorStatus then decides whether the
 * drill-down area is shown and whether its button responds. Only department rows also load a team
 * logo.
 */
package com.velvalor.relevance_team.select_many_member;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;

import com.velvalor.R;
import com.velvalor.SelectStatus;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.organization.model.SingleTeamOrganization;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * Each SingleTeamOrganization reports one of the TYPE_ constants as its item type, and the adapter
 * inflates the layout registered for that value.
 */
public class SelectManyMemberToDeptAdapter
        extends BaseMultiItemQuickAdapter<SingleTeamOrganization, BaseViewHolder> {

    /**
     * Items must report one of these three codes; convert's default branch leaves a row of any
     * other type unbound.
     */
    static final int TYPE_DEPT = 0; //任务关联部门和人员
    static final int TYPE_SUPERIOR = 1; //上级
    static final int TYPE_COOPERATION = 2; //协作转发

    /**
     * Registers one row layout per view type so each row inflates the layout that matches its
     * reported type.
     */
    public SelectManyMemberToDeptAdapter(List<SingleTeamOrganization> data) {
        super(data);
        addItemType(TYPE_DEPT, R.layout.item_relevance_team_dept);
        addItemType(TYPE_SUPERIOR, R.layout.item_relevance_team_superior);
        addItemType(TYPE_COOPERATION, R.layout.item_relevance_team_cooperation);
    }


    @Override
    protected void convert(BaseViewHolder helper,
            SingleTeamOrganization item) {
        NoDoubleClickTextView nextBtn;
        ImageView selectIcon;
        ConstraintLayout nextLayout;
        // The status code is used both as the select icon's image level and as the test in
        // changeJuniorStatus, so each status code maps to one level of the icon drawable.
        int selectStatus = item.getSelectStatus();

        // The three branches differ only in view ids, except that department rows also load a
        // logo; a change to one binding usually belongs in all three.
        switch (helper.getItemViewType()) {
            case TYPE_DEPT: //部门和人员
                nextBtn = helper.getView(R.id.item_relevance_team_dept_next);
                selectIcon = helper
                        .getView(R.id.item_relevance_team_dept_selectIcon);
                selectIcon.setImageLevel(selectStatus);
                nextLayout = helper
                        .getView(R.id.item_relevance_team_dept_nextLayout);
                changeJuniorStatus(selectStatus, nextBtn, nextLayout, item);
                // addOnClickListener sends taps on the next button to the adapter's child-click
                // listener instead of the row click; the count text formats getSum into
                // R.string.num.
                helper
                        .setText(R.id.item_relevance_team_dept_teamName, item.getOrganizationName())
                        .addOnClickListener(R.id.item_relevance_team_dept_next)
                        .setText(R.id.item_relevance_team_dept_num,
                                mContext.getString(R.string.num, item.getSum()));
                FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.item_relevance_team_dept_teamLogo),item.getTeamLogo());
                break;
            case TYPE_SUPERIOR: //上级
                nextBtn = helper.getView(R.id.item_relevance_team_superior_next);
                selectIcon = helper
                        .getView(R.id.item_relevance_team_superior_selectIcon);
                selectIcon.setImageLevel(selectStatus);
                nextLayout = helper
                        .getView(R.id.item_relevance_team_superior_nextLayout);
                changeJuniorStatus(selectStatus, nextBtn, nextLayout, item);
                helper
                        .setText(R.id.item_relevance_team_superior_teamName, item.getOrganizationName())
                        .addOnClickListener(R.id.item_relevance_team_superior_next)
                        .setText(R.id.item_relevance_team_superior_num,
                                mContext.getString(R.string.num, item.getSum()));
                break;
            case TYPE_COOPERATION: //协作转发
                nextBtn = helper.getView(R.id.item_relevance_team_cooperation_next);
                selectIcon = helper
                        .getView(R.id.item_relevance_team_cooperation_selectIcon);
                selectIcon.setImageLevel(selectStatus);
                nextLayout = helper
                        .getView(R.id.item_relevance_team_cooperation_nextLayout);
                changeJuniorStatus(selectStatus, nextBtn, nextLayout, item);
                helper
                        .setText(R.id.item_relevance_team_cooperation_teamName, item.getOrganizationName())
                        .addOnClickListener(R.id.item_relevance_team_cooperation_next)
                        .setText(R.id.item_relevance_team_cooperation_num,
                                mContext.getString(R.string.num, item.getSum()));
                break;
            default:
                break;
        }
    }

    /**
     * Hides the drill-down area when the item has neither members nor child organizations, with
     * null and empty both counting as empty. Otherwise the area is shown, and its button is
     * enabled only when the status equals SELECT; any other status, such as SELECTED, leaves it
     * disabled.
     */
    private void changeJuniorStatus(int selectStatus, NoDoubleClickTextView nextBtn,
            ConstraintLayout nextLayout, SingleTeamOrganization item) {
        //没有下级部门和人员时隐藏下级入口
        if (CollectionUtils.isEmpty(item.getMembers()) && CollectionUtils
                .isEmpty(item.getChildrenOrganizations())) {
            nextLayout.setVisibility(View.GONE);
        } else {
            nextLayout.setVisibility(View.VISIBLE);
            if (SelectStatus.SELECT.getCode() == selectStatus) {
                nextBtn.setEnabled(true);
            } else {
                nextBtn.setEnabled(false);
            }
        }
    }

}
