/*
 * Binds one member row in a member picker: the name, the job title and a head image loaded through
 * Fresco. The select icon depends on the selectType fixed at construction. For the two
 * single-select relevance types the icon is hidden; otherwise its image level follows the member's
 * select status.
 */
package com.brarerix.common.organization_chart.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.common.R;
import com.brarerix.organization.SelectType;
import com.brarerix.organization.model.OrganizationMember;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ManyMemberAdapter extends BaseQuickAdapter<OrganizationMember, BaseViewHolder> {

    /**
     * This is set once in the constructor, so every row takes the same branch in
     * singleSelectHideView. The hide branch never makes the icon visible again, which holds only
     * because rows cannot switch branch.
     */
    private int selectType;

    public ManyMemberAdapter(int layoutResId, List<OrganizationMember> data, int selectType) {
        super(layoutResId, data);
        this.selectType = selectType;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrganizationMember item) {
        helper.setText(R.id.item_many_member_name, item.getUserName())
                .setText(R.id.item_many_member_position, item.getEmployeeJob());

        FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.item_many_member_logo), item.getUserHeadUrl());

        singleSelectHideView(item.getSelectStatus(), helper.getView(R.id.item_many_member_selectIcon));
    }

    /**
     * 单项选择隐藏view
     */
    private void singleSelectHideView(int selectStatus, ImageView selectIcon) {
        // For any other select type the member's status, for example 1, is passed as the drawable
        // level.
        if (SelectType.RELEVANCE_TEAM_SINGLE_DEPT == selectType || SelectType.RELEVANCE_TEAM_SINGLE_PERSON == selectType) {
            selectIcon.setVisibility(View.GONE);
        } else {
            selectIcon.setImageLevel(selectStatus);
        }
    }
}
