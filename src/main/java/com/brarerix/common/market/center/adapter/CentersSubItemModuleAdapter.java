/*
 * Binds child module rows: a name, a description, an on/off checkbox driven by isOn, a VIP-grade
 * badge and an icon loaded through Fresco. A checkbox tap flips isOn on the entity and reports the
 * new state to the listener, which the parent adapter sets up to pass the change further up.
 */
package com.brarerix.common.market.center.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.widget.NoPaddingTextView;
import com.brarerix.common.R;
import com.brarerix.common.market.entity.ModuleChildEntity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 角色：会员模块
 * 功能：会员模块主模块下的子模块适配器
 */
public class CentersSubItemModuleAdapter extends BaseQuickAdapter<ModuleChildEntity, BaseViewHolder> {
    /**
     * Set by the parent adapter on each bind; without it, taps still flip isOn.
     */
    private OnCentersSubModuleListener onCentersSubModuleListener;

    public CentersSubItemModuleAdapter(List<ModuleChildEntity> data) {
        super(R.layout.common_item_member_module_child, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ModuleChildEntity item) {
        //模块名称
        final NoPaddingTextView tvName = helper.getView(R.id.tv_item_centers_model_name);
        //模块描述
        NoPaddingTextView tvDesc = helper.getView(R.id.tv_item_centers_model_desc);
        //模块是否启用的按钮
        final CheckBox cbParent = helper.getView(R.id.cb_item_centers_module_parent);
        //模块图标
        SimpleDraweeView ivIcon = helper.getView(R.id.iv_item_centers_model);
        //VIP等级图标
        final ImageView ivVipGrade = helper.getView(R.id.iv_item_centers_vip_grade);

        tvName.setText(item.getMenuName());
        tvDesc.setText(item.getDescription());
        cbParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null isOn counts as 0. Any value other than 1 becomes 1 and 1 becomes 0, so
                // null turns on and a stored 2 also turns on.
                int isOn = item.getIsOn() == null ? 0 : item.getIsOn();
                item.setIsOn(isOn == 1 ? 0 : 1);
                if (onCentersSubModuleListener != null) {
                    onCentersSubModuleListener.onItemCheckedChanged(item.getIsOn() == 1, item);
                }
            }

        });
        // The box is checked only when isOn is exactly 1; null and every other value show
        // unchecked.
        if (item.getIsOn() != null && item.getIsOn() == 1) {
            cbParent.setChecked(true);
        } else {
            cbParent.setChecked(false);
        }

        // Grade 2 shows the SVIP badge, grade 1 the VIP badge, and null or any other grade hides
        // it, which also clears a badge left over from a recycled row.
        if (item.getVipGrade() != null && item.getVipGrade() == 2) {
            ivVipGrade.setVisibility(View.VISIBLE);
            ivVipGrade.setImageResource(R.drawable.ic_member_type_svip);
        } else if (item.getVipGrade() != null && item.getVipGrade() == 1) {
            ivVipGrade.setVisibility(View.VISIBLE);
            ivVipGrade.setImageResource(R.drawable.ic_member_type_vip);
        } else {
            ivVipGrade.setVisibility(View.GONE);
        }

        FrescoUtil.loadImage(ivIcon, item.getIcon());
    }

    public void setOnCentersSubModuleListener(OnCentersSubModuleListener onCentersSubModuleListener) {
        this.onCentersSubModuleListener = onCentersSubModuleListener;
    }

    public interface OnCentersSubModuleListener {
        void onItemCheckedChanged(boolean IsChecked, ModuleChildEntity selectItem);
    }
}
