/*
 * Binds one member row for GroupMemberActivity, switching the row's side widgets by the page mode
 * fixed at construction. Browse mode shows a role label and an arrow. Remove, set-manager and
 * transfer modes show a status icon whose image level is 0 for unselected, 1 for selected and 2
 * for rows excluded by their managerPermission. Pick mode hides only the label, and every mode
 * sets the nickname and loads the avatar.
 */
package com.brarerix.oa.chat.activity.groupmember;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.group.GroupMemberInfo;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class GroupMemberAdapter extends BaseQuickAdapter<GroupMemberInfo, BaseViewHolder> {

    private int typeMode;
    private int manageType;

    public GroupMemberAdapter(int layoutResId, List<GroupMemberInfo> data, int typeMode, int manageType) {
        super(layoutResId, data);
        this.typeMode = typeMode;
        this.manageType = manageType;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupMemberInfo bean) {
        ImageView status = helper.getView(R.id.oa_item_group_member_status);
        TextView manage = helper.getView(R.id.oa_item_group_member_manage);
        ImageView right = helper.getView(R.id.oa_item_group_member_right);
        // Permission 1 is labelled owner, 2 manager, and any other value gets the empty string.
        if (typeMode == 0) {
            //全部群聊成员
            hideOrShowView(false, status, manage, right);
            int managerPermission = bean.getManagerPermission();
            if (managerPermission == 1) {
                manage.setText(mContext.getString(R.string.oa_group_owner));
            } else if (managerPermission == 2) {
                manage.setText(mContext.getString(R.string.oa_manage));
            } else {
                manage.setText(mContext.getString(R.string.empty));
            }
        } else if (typeMode == 4) {
            // Mode 4 leaves the status icon and arrow as the layout inflated them.
            manage.setVisibility(View.GONE);
        } else if (typeMode == 1) {
            hideOrShowView(true, status, manage, right);
            selectStatus(bean.getManagerPermission(), bean.isSelect(), status);
        } else if (typeMode == 2) {
            hideOrShowView(true, status, manage, right);
            selectStatus(bean.getManagerPermission(), bean.isSelect(), status);
        } else if (typeMode == 3) {
            hideOrShowView(true, status, manage, right);
            // The owner row (permission 1) always gets level 2; every other row reflects its flag,
            // matching the activity's refusal to select permission 1 in mode 3.
            if (!(bean.getManagerPermission() == 1)) {
                if (bean.isSelect()) {
                    status.setImageLevel(1);
                } else {
                    status.setImageLevel(0);
                }
            } else {
                status.setImageLevel(2);
            }
        }
        helper.setText(R.id.oa_item_group_member_name, bean.getMemberNickname());
        SimpleDraweeView logo = helper.getView(R.id.oa_item_group_member_logo);
        FrescoUtil.loadImage(logo, bean.getMemberUrl());
    }

    /**
     * A true hide flag hides the label and arrow and shows the status icon; false does the
     * reverse. Each view changes only when its visibility differs from the target.
     */
    private void hideOrShowView(boolean hide, ImageView status, TextView manage, ImageView right) {
        if (hide) {
            if (status.getVisibility() != View.VISIBLE) {
                status.setVisibility(View.VISIBLE);
            }
            if (manage.getVisibility() != View.GONE) {
                manage.setVisibility(View.GONE);
            }
            if (right.getVisibility() != View.GONE) {
                right.setVisibility(View.GONE);
            }
        } else {
            if (status.getVisibility() != View.GONE) {
                status.setVisibility(View.GONE);
            }
            if (manage.getVisibility() != View.VISIBLE) {
                manage.setVisibility(View.VISIBLE);
            }
            if (right.getVisibility() != View.VISIBLE) {
                right.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * manageType matters only in mode 1, where 1 marks permission 1 as level 2 and 2 also marks
     * permission 2. Mode 2 always marks both.
     */
    private void selectStatus(int permission, boolean isSelect, ImageView status) {
        //删除
        if (typeMode == 1) {
            if (manageType == 1) {
                if (permission == 1) {
                    status.setImageLevel(2);
                } else {
                    setImageViewStatus(isSelect, status);
                }
            } else if (manageType == 2) {
                if (permission == 1 || permission == 2) {
                    status.setImageLevel(2);
                } else {
                    setImageViewStatus(isSelect, status);
                }
            }
            //设置多个管理员
        } else if (typeMode == 2) {
            if (permission == 1 || permission == 2) {
                status.setImageLevel(2);
            } else {
                setImageViewStatus(isSelect, status);
            }
        }
    }

    private void setImageViewStatus(boolean isSelect, ImageView status) {
        if (isSelect) {
            status.setImageLevel(1);
        } else {
            status.setImageLevel(0);
        }
    }
}
