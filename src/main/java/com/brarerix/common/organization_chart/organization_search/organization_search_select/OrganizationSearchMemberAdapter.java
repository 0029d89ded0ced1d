/*
 * Binds member search results into list rows. Each bind hides the select icon in single-person
 * modes or shows the member's selectStatus as the icon level, highlights the search text in both
 * the user name and the phone number, and loads the avatar from its URL. The search text is either
 * a fixed string from construction or read from the activity on each bind. Dept-and-person modes
 * show at most three members.
 */
package com.brarerix.common.organization_chart.organization_search.organization_search_select;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.common.R;
import com.brarerix.organization.SelectType;
import com.brarerix.organization.model.OrganizationMember;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class OrganizationSearchMemberAdapter extends BaseQuickAdapter<OrganizationMember, BaseViewHolder> {

    private int searchType;
    /**
     * Null when the fixed-text constructor is used; then only transmitSearchContent or an empty
     * string supplies the highlight text.
     */
    private OrganizationSearchSelectActivity activity;
    /**
     * Null with the activity constructor, which makes convert read the activity's live text.
     */
    private String transmitSearchContent;

    public OrganizationSearchMemberAdapter(int layoutResId, List<OrganizationMember> data, int searchType, OrganizationSearchSelectActivity activity) {
        super(layoutResId, data);
        this.searchType = searchType;
        this.activity = activity;
    }

    public OrganizationSearchMemberAdapter(int layoutResId, List<OrganizationMember> data, int searchType, String transmitSearchContent) {
        super(layoutResId, data);
        this.searchType = searchType;
        this.transmitSearchContent = transmitSearchContent;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrganizationMember item) {
        ImageView selectIcon = helper.getView(R.id.item_organization_search_member_userSelectIcon);
        // In single-person modes a tap returns the member immediately, so no check icon is shown.
        if (SelectType.SINGLE_TEAM_SINGLE_PERSON == searchType || SelectType.MANY_TEAM_SINGLE_PERSON == searchType) {
            selectIcon.setVisibility(View.GONE);
        }else{
            selectIcon.setVisibility(View.VISIBLE);
            // Status 0, 1 or 2 selects the unselected, selected or disabled drawable level.
            selectIcon.setImageLevel(item.getSelectStatus());
        }
        // Constructor text wins when non-empty; otherwise the activity's current search text is
        // read on every bind (empty without an activity).
        String searchContent = null;
        if (TextUtils.isEmpty(transmitSearchContent)) {
            searchContent = activity != null ? activity.getSearchContent() : "";
        } else {
            searchContent = transmitSearchContent;
        }
        TextView userNameTextView = helper.getView(R.id.item_organization_search_member_userName);
        // Name and phone are highlighted with the same text because the activity's member search
        // matches either field.
        BaseUtils.setDifferentTextColor(item.getUserName(), searchContent, userNameTextView);
        TextView userPhoneTextView = helper.getView(R.id.item_organization_search_member_userPhone);
        BaseUtils.setDifferentTextColor(item.getUserPhone(), searchContent, userPhoneTextView);
        SimpleDraweeView userLogo = helper.getView(R.id.item_organization_search_member_userLogo);
        // Avatars are loaded from a URL per row, unlike the department rows, which use a fixed
        // drawable.
        FrescoUtil.loadImage(userLogo,item.getUserHeadUrl());
    }

    @Override
    public int getItemCount() {
        if (SelectType.SINGLE_TEAM_DEPT_PERSON == searchType || SelectType.MANY_TEAM_DEPT_PERSON == searchType) {
            // Example: 7 matches show 3 rows; fewer than 3 show all of them, and none shows 0.
            int dataSize = mData.size();
            return dataSize > 3 ? 3 : dataSize;
        }
        return super.getItemCount();
    }
}
