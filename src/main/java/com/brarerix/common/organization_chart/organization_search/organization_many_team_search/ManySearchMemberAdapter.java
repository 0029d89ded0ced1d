/*
 * Binds member search results to list rows for the many-team search screen. Each row shows a
 * select icon drawn at the member's select status level, except in the two single-person modes,
 * colors the search text in both the user name and phone, and loads the avatar from the member's
 * head URL. The highlight text is a fixed string from construction or, when that is empty, the
 * owning activity's search box text read on every bind. In department-and-person mode at most
 * three rows are reported.
 */
package com.brarerix.common.organization_chart.organization_search.organization_many_team_search;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.common.R;
import com.brarerix.organization.SelectType;
import com.brarerix.organization.model.OrganizationMember;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ManySearchMemberAdapter extends BaseQuickAdapter<OrganizationMember, BaseViewHolder> {

    private int searchType;
    /**
     * Set only by the first constructor and read on each bind to follow what the user is typing.
     */
    private OrganizationManyTeamSearchActivity activity;
    /**
     * Set only by the second constructor; null or empty makes convert use the activity instead.
     */
    private String transmitSearchContent;


    public ManySearchMemberAdapter(int layoutResId, List<OrganizationMember> data, int searchType,
                                   OrganizationManyTeamSearchActivity activity) {
        super(layoutResId, data);
        this.searchType = searchType;
        this.activity = activity;
    }

    public ManySearchMemberAdapter(int layoutResId, List<OrganizationMember> data, int searchType,
                                   String transmitSearchContent) {
        super(layoutResId, data);
        this.searchType = searchType;
        this.transmitSearchContent = transmitSearchContent;
    }


    @Override
    protected void convert(BaseViewHolder helper, OrganizationMember item) {
        ImageView selectIcon = helper.getView(R.id.item_organization_search_member_userSelectIcon);
        // 201 / 206: single member selection, no select icon
        if (SelectType.SINGLE_TEAM_SINGLE_PERSON == searchType
                || SelectType.MANY_TEAM_SINGLE_PERSON == searchType) {
            selectIcon.setVisibility(View.GONE);
        } else {
            selectIcon.setVisibility(View.VISIBLE);
            // The select status becomes the drawable level, so one icon resource shows every
            // status.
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
        BaseUtils.setDifferentTextColor(item.getUserName(),
                search,
                helper.getView(R.id.item_organization_search_member_userName));
        // The phone gets the same highlight, since typed digits can match a phone number as well
        // as a name.
        BaseUtils.setDifferentTextColor(item.getUserPhone(),
                search,
                helper.getView(R.id.item_organization_search_member_userPhone));

        FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.item_organization_search_member_userLogo),
                item.getUserHeadUrl());
    }


    @Override
    public int getItemCount() {
        // 210: show at most three results
        if (SelectType.MANY_TEAM_DEPT_PERSON == searchType) {
            int total = mData.size();
            // Caps only the reported count: 5 results give 3 rows, 2 give 2, and mData keeps every
            // entry.
            return total > 3 ? 3 : total;
        }
        return super.getItemCount();
    }
}
