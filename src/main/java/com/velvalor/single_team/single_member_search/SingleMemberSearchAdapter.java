package com.velvalor.single_team.single_member_search;

import android.widget.TextView;

import com.velvalor.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.organization.model.OrganizationMember;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Binds a member row: name, phone and department master name each get the current trimmed query
 * highlighted with BaseUtils.setDifferentTextColor. The avatar is loaded from the member's head
 * URL through FrescoUtil.
 */
public class SingleMemberSearchAdapter extends BaseQuickAdapter<OrganizationMember, BaseViewHolder> {

    private SingleMemberSearchActivity activity;

    public SingleMemberSearchAdapter(int layoutResId, List<OrganizationMember> data, SingleMemberSearchActivity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrganizationMember item) {
        // Read for each row, so the highlight follows the text in the box at the moment the row is
        // bound.
        String searchContent = activity.getSearchContent();
        BaseUtils.setDifferentTextColor(item.getUserName(), searchContent, (TextView) helper.getView(R.id.item_single_member_search_userName));
        BaseUtils.setDifferentTextColor(item.getUserPhone(), searchContent, (TextView) helper.getView(R.id.item_single_member_search_userPhone));
        // For members shown after a search, the filter has already replaced null values in these
        // three fields with "".
        BaseUtils.setDifferentTextColor(item.getDepartmentMasterName(), searchContent, (TextView) helper.getView(R.id.item_single_member_search_userDeptName));
        FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.item_single_member_search_userLogo), item.getUserHeadUrl());
    }
}
