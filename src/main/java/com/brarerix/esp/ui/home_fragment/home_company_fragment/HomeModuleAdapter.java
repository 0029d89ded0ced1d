/*
 * Renders one home-page module tile: the adapter inflates a fixed item layout and, for each
 * HomeServiceModuleChildBean, chooses the logo and sets the module name. The logo comes from a
 * bundled drawable when the module code matches one of the codes produced by
 * HomeGovCovertDataUtil's build methods, otherwise from the item's remote icon path loaded through
 * FrescoUtil, and otherwise from a default module drawable. Every branch sets an image, so a
 * recycled tile never keeps another module's logo.
 */
package com.brarerix.esp.ui.home_fragment.home_company_fragment;

import android.text.TextUtils;

import com.belmetec.esp.model.result.HomeServiceModuleChildBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.esp.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 首页模块适配器
 */
public class HomeModuleAdapter extends BaseQuickAdapter<HomeServiceModuleChildBean, BaseViewHolder> {

    public HomeModuleAdapter() {
        super(R.layout.esp_item_home_module);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeServiceModuleChildBean item) {
        SimpleDraweeView logoImg = helper.getView(R.id.img_module_logo);
        // Codes are compared with TextUtils.equals, which accepts null, so an item with no code
        // falls through every branch to the icon fallback. Several codes share a drawable, e.g.
        // QUERY_EVALUATE and ADVANCE_FILING_COMPANY both use ic_advance_filing.
        if (TextUtils.equals(item.getModuleCode(), "MINE_COMPANY")) {
            logoImg.setActualImageResource(R.drawable.ic_home_model_company);
        } else if (TextUtils.equals(item.getModuleCode(), "MINE_PROJECT")) {
            logoImg.setActualImageResource(R.drawable.ic_home_model_project);
        } else if (TextUtils.equals(item.getModuleCode(), "REPORT_COMPANY_REQUEST")) {
            logoImg.setActualImageResource(R.drawable.ic_home_report_company_request);
        } else if (TextUtils.equals(item.getModuleCode(), "COMMISSIONER_LOG")) {
            logoImg.setActualImageResource(R.drawable.ic_home_commissioner_log);
        } else if (TextUtils.equals(item.getModuleCode(), "ADVANCE_FILING")) {
            logoImg.setActualImageResource(R.drawable.ic_advance_filing);
        } else if (TextUtils.equals(item.getModuleCode(), "POST_FILING")) {
            logoImg.setActualImageResource(R.drawable.ic_post_filing);
        } else if (TextUtils.equals(item.getModuleCode(), "QUERY_EVALUATE")) {
            logoImg.setActualImageResource(R.drawable.ic_advance_filing);
        } else if (TextUtils.equals(item.getModuleCode(), "COMPANY_EVALUATE")) {
            logoImg.setActualImageResource(R.drawable.ic_post_filing);
        } else if (TextUtils.equals(item.getModuleCode(), "ADVANCE_FILING_COMPANY")) {
            logoImg.setActualImageResource(R.drawable.ic_advance_filing);
        } else if (TextUtils.equals(item.getModuleCode(), "POST_FILING_COMPANY")) {
            logoImg.setActualImageResource(R.drawable.ic_post_filing);
        } else if (TextUtils.equals(item.getModuleCode(), "COMPANY_APPRAISE")) {
            logoImg.setActualImageResource(R.drawable.ic_company_evaluate);
        } else if (TextUtils.equals(item.getModuleCode(), "MY_APPROVE")) {
            logoImg.setActualImageResource(R.drawable.ic_company_evaluate);
        } else {
            // The remote icon is used only when the icon object exists and its absolute path is
            // non-empty; otherwise the default drawable is set.
            if (item.getIcon() != null && !TextUtils.isEmpty(item.getIcon().getAbsolutePath())) {
                FrescoUtil.loadImage(logoImg, item.getIcon().getAbsolutePath());
            } else {
                logoImg.setActualImageResource(R.drawable.base_ic_default_module);
            }
        }

        helper.setText(R.id.tv_module_name, BaseUtils.getText(item.getModuleName()));

    }

}
