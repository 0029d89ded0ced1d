/*
 * Binds organization members to plain rows with a name, an avatar loaded through FrescoUtil, and a
 * job title that is shown only when present. No selection state is drawn here.
 */
package com.velvalor.adapter;

import android.text.TextUtils;

import com.velvalor.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.organization.model.OrganizationMember;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * desc   : 单成员列表适配器
 */
public class SingleMemberAdapter extends BaseQuickAdapter<OrganizationMember, BaseViewHolder> {
    public SingleMemberAdapter(int layoutResId, List<OrganizationMember> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrganizationMember item) {
        helper.setText(R.id.item_single_member_name, item.getUserName());
        String employeeJob = item.getEmployeeJob();
        // A null or empty job hides its view entirely, and both branches set visibility so a
        // recycled row never shows a stale title.
        if (TextUtils.isEmpty(employeeJob)) {
            helper.setGone(R.id.item_single_member_employeeJob, false);
        } else {
            helper.setGone(R.id.item_single_member_employeeJob, true)
                    .setText(R.id.item_single_member_employeeJob, employeeJob);
        }
        SimpleDraweeView simpleDraweeView = helper.getView(R.id.item_single_member_logo);
        FrescoUtil.loadImage(simpleDraweeView, item.getUserHeadUrl());
    }
}
