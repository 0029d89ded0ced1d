/*
 * Binds department search results to list rows for the many-team search screen. Each row shows a
 * select icon drawn at the level of the item's select status, except in single-department mode,
 * and colors the search text inside the department name. The highlight text is either a fixed
 * string given at construction or, when that is empty, the owning activity's current search box
 * text read on every bind. In department-and-person mode the list reports at most three rows.
 */
package com.brarerix.common.organization_chart.organization_search.organization_many_team_search;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.common.R;
import com.brarerix.organization.SelectType;
import com.brarerix.organization.model.SingleTeamOrganization;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ManySearchDeptAdapter extends BaseQuickAdapter<SingleTeamOrganization, BaseViewHolder> {

    /**
     * Set only by the first constructor, so it is null when the fixed-text constructor is used.
     */
    private OrganizationManyTeamSearchActivity activity;
    private int searchType;
    /**
     * Set only by the second constructor; when null or empty, convert falls back to the activity,
     * and with neither given the highlight text is empty.
     */
    private String transmitSearchContent;

    public ManySearchDeptAdapter(int layoutResId, List<SingleTeamOrganization> data, int searchType,
                                 OrganizationManyTeamSearchActivity activity) {
        super(layoutResId, data);
        this.searchType = searchType;
        this.activity = activity;
    }

    public ManySearchDeptAdapter(int layoutResId, List<SingleTeamOrganization> data, int searchType,
                                 String transmitSearchContent) {
        super(layoutResId, data);
        this.searchType = searchType;
        this.transmitSearchContent = transmitSearchContent;
    }

    @Override
    protected void convert(BaseViewHolder helper, SingleTeamOrganization item) {
        ImageView selectIcon = helper.getView(R.id.item_organization_search_dept_selectIcon);
        // 208: single department selection, no select icon
        if (SelectType.MANY_TEAM_SINGLE_DEPT == searchType) {
            selectIcon.setVisibility(View.GONE);
        } else {
            selectIcon.setVisibility(View.VISIBLE);
            // The select status becomes the drawable level, so one icon resource shows every
            // status without swapping images.
            selectIcon.setImageLevel(item.getSelectStatus());
        }

        String search;
        // An empty fixed text falls back to the activity's trimmed search box text, when an
        // activity is given, so the highlight follows typing.
        if (TextUtils.isEmpty(transmitSearchContent)) {
            search = activity != null ? activity.getSearchContent() : "";
        } else {
            search = transmitSearchContent;
        }
        BaseUtils.setDifferentTextColor(item.getOrganizationName(),
                search,
                helper.getView(R.id.item_organization_search_dept_name));
        // The secondary line shows the team the department belongs to, not its parent department.
        helper.setText(R.id.item_organization_search_dept_upDeptName, item.getTeamName());

        SimpleDraweeView logo = helper.getView(R.id.item_organization_search_dept_logo);
        logo.setImageResource(R.drawable.ic_department_logo);

    }

    @Override
    public int getItemCount() {

        // 210: show at most three results
        if (SelectType.MANY_TEAM_DEPT_PERSON == searchType) {
            int total = mData.size();
            // Only the reported count is capped: with 5 results this returns 3, with 2 it returns
            // 2, and mData keeps all entries.
            return total > 3 ? 3 : total;
        }
        return super.getItemCount();
    }
}
