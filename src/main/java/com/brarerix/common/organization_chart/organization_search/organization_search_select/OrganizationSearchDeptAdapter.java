/*
 * Binds department search results into list rows. Each bind hides the select icon in
 * single-department modes or shows the item's selectStatus as the icon level, highlights the
 * search text in the department name, and fills a parent-department line from the item's name
 * dictionary. The search text comes from a fixed string given at construction, or else is read
 * live from the owning search activity. In the two dept-and-person modes the list is cut to at
 * most three rows.
 */
package com.brarerix.common.organization_chart.organization_search.organization_search_select;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.common.R;
import com.brarerix.organization.SelectType;
import com.brarerix.organization.model.SingleTeamOrganization;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class OrganizationSearchDeptAdapter extends BaseQuickAdapter<SingleTeamOrganization, BaseViewHolder> {

    /**
     * Select mode from SelectType; it decides icon visibility in convert and the row cap in
     * getItemCount.
     */
    private int searchType;
    /**
     * Set only by the first constructor; null when the fixed-text constructor is used.
     */
    private OrganizationSearchSelectActivity activity;
    /**
     * Set only by the second constructor; null with the activity constructor, so convert falls
     * back to the activity.
     */
    private String transmitSearchContent;

    public OrganizationSearchDeptAdapter(int layoutResId, List<SingleTeamOrganization> data, int searchType, OrganizationSearchSelectActivity activity) {
        super(layoutResId, data);
        this.searchType = searchType;
        this.activity = activity;
    }

    public OrganizationSearchDeptAdapter(int layoutResId, List<SingleTeamOrganization> data, int searchType, String transmitSearchContent) {
        super(layoutResId, data);
        this.searchType = searchType;
        this.transmitSearchContent = transmitSearchContent;
    }

    @Override
    protected void convert(BaseViewHolder helper, SingleTeamOrganization item) {
        ImageView selectIcon = helper.getView(R.id.item_organization_search_dept_selectIcon);
        // Single-department modes return the tapped item at once in the activity, so no check icon
        // is drawn.
        if (SelectType.SINGLE_TEAM_SINGLE_DEPT == searchType || SelectType.MANY_TEAM_SINGLE_DEPT == searchType) {
            selectIcon.setVisibility(View.GONE);
        }else{
            selectIcon.setVisibility(View.VISIBLE);
            // The level picks the drawable for the status: 0 unselected, 1 selected, 2 disabled,
            // the values the activity's click handler toggles and checks.
            selectIcon.setImageLevel(item.getSelectStatus());
        }
        // A non-empty text passed to the constructor wins. Otherwise the text is read from the
        // activity (empty without one) on every bind, so the highlight follows typing.
        String searchContent = null;
        if (TextUtils.isEmpty(transmitSearchContent)) {
            searchContent = activity != null ? activity.getSearchContent() : "";
        } else {
            searchContent = transmitSearchContent;
        }
        TextView organizationNameTextView = helper.getView(R.id.item_organization_search_dept_name);
        BaseUtils.setDifferentTextColor(item.getOrganizationName(), searchContent, organizationNameTextView);
        List<String> organizationNameDict = item.getOrganizationNameDict();
        // indexOf gives -1 when the name is absent and 0 when it is first, and both cases have no
        // parent to show; with the first match used, a repeated name resolves to its earliest
        // position.
        int indexOfOrganizationName = organizationNameDict.indexOf(item.getOrganizationName());
        // Example: dict [Head, Sales, East] with name East gives index 2, so the row shows Sales.
        if (indexOfOrganizationName > 0) {
            helper.setText(R.id.item_organization_search_dept_upDeptName, mContext.getString(R.string.common_organization_up_dept, organizationNameDict.get(indexOfOrganizationName - 1)));
        } else {
            // Cleared explicitly because a recycled row would otherwise keep the previous item's
            // parent text.
            helper.setText(R.id.item_organization_search_dept_upDeptName, "");
        }
        SimpleDraweeView organizationLogo = helper.getView(R.id.item_organization_search_dept_logo);
        organizationLogo.setImageResource(R.drawable.ic_department_logo);
    }

    @Override
    public int getItemCount() {
        // Example: 5 results in a dept-and-person mode show 3 rows; with 0 results the count is 0
        // straight from mData, not the base adapter's count.
        if (SelectType.SINGLE_TEAM_DEPT_PERSON == searchType || SelectType.MANY_TEAM_DEPT_PERSON == searchType) {
            int dataSize = mData.size();
            return dataSize > 3 ? 3 : dataSize;
        }
        return super.getItemCount();
    }
}
