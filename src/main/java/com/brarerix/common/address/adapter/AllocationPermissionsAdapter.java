/*
 * Lists data permissions, each with a name, a description, an icon and a checkbox bound to the
 * item's permission state. A click writes the new checkbox state back into the item and then
 * reports it through the listener stored by setOnCheckChanged.
 */
package com.brarerix.common.address.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.common.R;
import com.brarerix.common.model.result.PermissionListBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

/**
 * 权限设置适配器
 */

public class AllocationPermissionsAdapter extends BaseQuickAdapter<PermissionListBean, BaseViewHolder> {

    /**
     * Called on every checkbox click, so it has to be set through setOnCheckChanged before the
     * list can be tapped.
     */
    private OnCheckChanged onCheckChanged;

    public AllocationPermissionsAdapter() {
        super(R.layout.common_address_item_allocation, new ArrayList<PermissionListBean>());
    }

    @Override
    protected void convert(BaseViewHolder helper, PermissionListBean item) {
        helper.setText(R.id.tv_title, item.getDataPermissionName());
        helper.setText(R.id.tv_title_second, item.getDataPermissionDescrible());
        CheckBox checkbox = helper.getView(R.id.checkbox);
        // The checked state is restored from the item on every bind, so reused rows show the
        // correct value.
        checkbox.setChecked(item.isPermissionState());
        FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.iv_icon), item.getDataPermissionIconUrl());

        // A click listener is used instead of a change listener, so the setChecked call during
        // binding does not trigger it.
        checkbox.setOnClickListener(v -> {
            item.setPermissionState(checkbox.isChecked());
            onCheckChanged.onCheckChanged(checkbox.isChecked());
        });
    }

    public void setOnCheckChanged(OnCheckChanged mOnCheckChanged) {
        this.onCheckChanged = mOnCheckChanged;
    }

    public interface OnCheckChanged {
        void onCheckChanged(boolean isChecked);
    }
}
