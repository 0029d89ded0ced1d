/*
 * Lists projects by name, reusing the company row layout and giving every row the same fixed logo.
 */
package com.brarerix.esp.ui.home_fragment.home_gov_fragment.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.esp.R;
import com.brarerix.esp.ui.home_fragment.model.result.ProjectVO;
import com.facebook.drawee.view.SimpleDraweeView;

public class MineProjectAdapter extends BaseQuickAdapter<ProjectVO, BaseViewHolder> {
    public MineProjectAdapter() {
        // Shares esp_item_home_my_company with MineCompanyAdapter, so both adapters fill img_logo
        // and tv_title.
        super(R.layout.esp_item_home_my_company);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectVO item) {
        SimpleDraweeView imgLogo=helper.getView(R.id.img_logo);
        // No per-project image is read, so every row shows this one drawable.
        imgLogo.setActualImageResource(R.drawable.esp_ic_logo_issue_things);
        helper.setText(R.id.tv_title,item.getProjectName());
    }
}
