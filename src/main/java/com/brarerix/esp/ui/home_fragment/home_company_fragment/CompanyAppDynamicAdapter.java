/*
 * Binds each enterprise module entry to a grid cell, with its icon loaded through Fresco and its
 * module name as the label. A null entry, or an icon that is missing or has an empty path, gets a
 * null image load. A null entry also gets an empty label, so a recycled cell never keeps the
 * previous item's picture or text.
 */
package com.brarerix.esp.ui.home_fragment.home_company_fragment;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.esp.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 用于main 首页－企业应用
 */

public class CompanyAppDynamicAdapter extends BaseQuickAdapter<HomeDataVO.EnterpriseDataBean.ModuleListDTO, BaseViewHolder> {

    public CompanyAppDynamicAdapter() {
        super(R.layout.esp_item_home_company_app);
    }


    @Override
    protected void convert(BaseViewHolder helper, HomeDataVO.EnterpriseDataBean.ModuleListDTO data) {

        SimpleDraweeView mIvIcon = helper.getView(R.id.iv_icon);
        TextView mtvLabel = helper.getView(R.id.tv_label);

        if (data != null) {

            if (data.getIcon() != null && !TextUtils.isEmpty(data.getIcon().getAbsolutePath())) {
                FrescoUtil.loadImage(mIvIcon, data.getIcon().getAbsolutePath());
            } else {
                FrescoUtil.loadImage(mIvIcon, null);
            }

            mtvLabel.setText(data.getModuleName());
        } else {
            FrescoUtil.loadImage(mIvIcon, null);
            mtvLabel.setText("");
        }


    }
}
