/*
 * Binds a saved group into a list row: name, member count and logo. A marker icon after the name
 * depends on the group's build type.
 */
package com.brarerix.oa.chat.activity.mygroup;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.group.MyGroup;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class MyGroupAdapter extends BaseQuickAdapter<MyGroup, BaseViewHolder> {


    public MyGroupAdapter(int layoutResId, List<MyGroup> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyGroup item) {

        TextView tv_group_name = helper.getView(R.id.oa_item_my_group_name);
        tv_group_name.setText(item.getGroupName());
        Integer buildType = item.getBuildType();
        // Type 2 shows the company icon and type 1 the department icon, drawn to the right of the
        // name. For example, a group with buildType 1 shows its name followed by the department
        // icon.
        if(buildType.equals(2)){
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_company_group);
            tv_group_name.setCompoundDrawablesWithIntrinsicBounds(null,null,drawable,null);
        }else if(buildType.equals(1)){
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_dept_group);
            tv_group_name.setCompoundDrawablesWithIntrinsicBounds(null,null,drawable,null);
        }else {
            // Clearing the drawable matters because rows are recycled; without it, a row reused
            // from a company or department group would keep that icon.
            tv_group_name.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
        }
        // The member count is formatted into the oa_all_member_number string resource.
        helper.setText(R.id.oa_item_my_group_member_num, mContext.getString(R.string.oa_all_member_number,
                item.getGroupNumber()));

        SimpleDraweeView sv_group_logo = helper.getView(R.id.oa_item_my_group_logo);
        FrescoUtil.loadImage(sv_group_logo, item.getGroupUrl());
    }
}
