/*
 * Binds service module entries to icon-and-label cells, loading each icon through Fresco from the
 * absolute path of the bean's icon object and showing the module name as the label.
 */
package com.brarerix.esp.ui.home_fragment.home_gov_fragment.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.belmetec.esp.model.result.HomeServiceModuleChildBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.esp.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 政务企业端: 应用动态
 *
 */
public class GovCompanyAppDynamicAdapter extends BaseQuickAdapter<HomeServiceModuleChildBean, BaseViewHolder> {
    public GovCompanyAppDynamicAdapter() {
        super(R.layout.esp_item_home_company_app);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeServiceModuleChildBean item) {
        SimpleDraweeView ivIcon = (SimpleDraweeView) helper.getView(R.id.iv_icon);
        TextView tvLabel = (TextView) helper.getView(R.id.tv_label);
        if (item != null) {
            // The icon object and its path are checked separately, so a null icon and an empty
            // path both lead to the null load below.
            if (item.getIcon() != null && !TextUtils.isEmpty(item.getIcon().getAbsolutePath())) {
                FrescoUtil.loadImage(ivIcon, item.getIcon().getAbsolutePath());
            } else {
                // Every branch passes some value to FrescoUtil.loadImage, so no branch leaves the
                // image view untouched when a row is recycled.
                FrescoUtil.loadImage(ivIcon, null);
            }
            tvLabel.setText(item.getModuleName());
        } else {
            // A null item clears the label as well as loading a null image.
            FrescoUtil.loadImage(ivIcon, null);
            tvLabel.setText("");
        }

    }
}
