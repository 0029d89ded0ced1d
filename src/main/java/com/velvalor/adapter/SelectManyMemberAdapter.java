/*
 * Binds organization members to selectable rows with a status icon, name, optional job title and
 * avatar. The status code sets the icon's drawable level, and the avatar URL is handed to
 * FrescoUtil.
 */
package com.velvalor.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.velvalor.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.organization.model.OrganizationMember;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * desc   : 可单选多个成员适配器
 */
public class SelectManyMemberAdapter extends BaseQuickAdapter<OrganizationMember, BaseViewHolder> {
    public SelectManyMemberAdapter(int layoutResId, List<OrganizationMember> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrganizationMember item) {
        ImageView selectIcon = helper.getView(R.id.item_single_select_many_member_selectIcon);
        // Any status code reaches the icon unchanged as its level, so the icon resource maps each
        // code to an image.
        selectIcon.setImageLevel(item.getSelectStatus());
        helper.setText(R.id.item_single_select_many_member_name, item.getUserName());
        String employeeJob = item.getEmployeeJob();
        // TextUtils.isEmpty is true for both null and an empty string, so either hides the job
        // view; both branches set visibility so a recycled row never keeps another member's job.
        if (TextUtils.isEmpty(employeeJob)) {
            helper.setGone(R.id.item_single_select_many_member_employeeJob, false);
        } else {
            helper.setGone(R.id.item_single_select_many_member_employeeJob, true)
                    .setText(R.id.item_single_select_many_member_employeeJob, employeeJob);
        }
        SimpleDraweeView simpleDraweeView = helper.getView(R.id.item_single_select_many_member_logo);
        FrescoUtil.loadImage(simpleDraweeView, item.getUserHeadUrl());
    }
}
