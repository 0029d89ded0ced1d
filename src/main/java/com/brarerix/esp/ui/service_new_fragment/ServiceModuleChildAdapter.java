/*
 * Draws one module cell in a category's grid, using the module icon's file path as the image and
 * its name as the label.
 */
package com.brarerix.esp.ui.service_new_fragment;

import android.text.TextUtils;

import com.belmetec.esp.model.result.HomeServiceModuleChildBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.esp.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 首页 服务分类 内层适配器
 */
public class ServiceModuleChildAdapter extends BaseQuickAdapter<HomeServiceModuleChildBean, BaseViewHolder> {

    public ServiceModuleChildAdapter() {
        super(R.layout.esp_item_child_service_module);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeServiceModuleChildBean item) {
        SimpleDraweeView draweeView = helper.getView(R.id.img_module_logo);
        // A missing icon, or one whose path is empty, falls back to the bundled default module
        // image instead of loading an image from the path.
        if (item.getIcon() == null || TextUtils.isEmpty(item.getIcon().getAbsolutePath())) {
            draweeView.setActualImageResource(R.drawable.base_ic_default_module);
        } else {
            FrescoUtil.loadImage(draweeView, item.getIcon().getAbsolutePath());
        }
        helper.setText(R.id.tv_module_name, BaseUtils.getText(item.getModuleName()));
    }
}
