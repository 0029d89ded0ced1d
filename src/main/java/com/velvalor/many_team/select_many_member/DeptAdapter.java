/*
 * Binds the departments of a team to rows with a selection icon, the name, a member count, the
 * team logo and a "next" button registered as a child click. The select status sets the icon's
 * drawable level and is passed to changeJuniorStatus. That method hides the next-level area when a
 * department has no members and no child organizations. When the area is shown, the button is
 * enabled only if the status equals SelectStatus.SELECT.
 */
package com.velvalor.many_team.select_many_member;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;

import com.velvalor.R;
import com.velvalor.SelectStatus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.widget.NoDoubleClickTextView;
import com.brarerix.organization.model.SingleTeamOrganization;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * desc   : 某团队下的部门适配器
 */
public class DeptAdapter extends BaseQuickAdapter<SingleTeamOrganization, BaseViewHolder> {
    /**
     * The constructor is package-private, so only classes in this package can create the adapter.
     */
    DeptAdapter(int layoutResId, List<SingleTeamOrganization> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SingleTeamOrganization item) {
        NoDoubleClickTextView textView = helper.getView(R.id.item_relevance_team_dept_next);
        ImageView imageView = helper.getView(R.id.item_relevance_team_dept_selectIcon);
        int selectStatus = item.getSelectStatus();
        imageView.setImageLevel(selectStatus);
        // The same status drives both the icon and the next button, so both change together when
        // the item's status changes and the row is rebound.
        changeJuniorStatus(selectStatus, textView, helper.getView(R.id.item_relevance_team_dept_nextLayout), item);
        helper.setText(R.id.item_relevance_team_dept_teamName, item.getOrganizationName())
                .addOnClickListener(R.id.item_relevance_team_dept_next)
                .setText(R.id.item_relevance_team_dept_num, mContext.getString(R.string.num, item
                        .getSum()));
        FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.item_relevance_team_dept_teamLogo), item
                .getTeamLogo());
    }

    /**
     * 改变子的状态
     *
     * @param selectStatus  选中状态
     * @param textView         下一级图标
     * @param layout           下一级布局
     * @param item             子
     */
    private void changeJuniorStatus(int selectStatus, NoDoubleClickTextView textView, ConstraintLayout layout,
                                    SingleTeamOrganization item) {
        // CollectionUtils.isEmpty treats null as empty, and the area is hidden only when both the
        // member list and the child list are empty; a department with only members still keeps it.
        if (CollectionUtils.isEmpty(item.getMembers()) && CollectionUtils.isEmpty(item.getChildrenOrganizations())) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
            // Only the SELECT code enables the next button; every other status code leaves it
            // disabled, although the area itself stays visible.
            if (SelectStatus.SELECT.getCode() == selectStatus) {
                textView.setEnabled(true);
            } else {
                textView.setEnabled(false);
            }
        }
    }
}
