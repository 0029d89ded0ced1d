/*
 * Shows the companies the user belongs to, with logo, name, member count and the master department
 * name. The manage label is visible only when isHighestReal is true. Clicks on that label, on the
 * organization row and on the department label are registered as child clicks for the host to
 * handle.
 */
package com.brarerix.common.address.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.common.R;
import com.brarerix.common.model.result.InitialContactsResult;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

/**
 * 公司加入适配器
 */

public class CompanyJoinListAdapter extends BaseQuickAdapter<InitialContactsResult.ContactsOrganizationVOSBean, BaseViewHolder> {

    public CompanyJoinListAdapter() {
        super(R.layout.common_layout_address_head_compty, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, InitialContactsResult.ContactsOrganizationVOSBean item) {
        // An empty team name or department name shows as empty text. The count uses full-width
        // parentheses, so 8 appears as "（8）".
        helper.setText(R.id.tv_company_name, TextUtils.isEmpty(item.getTeamName())?"":item.getTeamName())
                .setVisible(R.id.tv_manger, item.isHighestReal())
                .setText(R.id.tv_company_sum, "（" + item.getTeamCount()+ "）")
                .addOnClickListener(R.id.tv_manger)
                .addOnClickListener(R.id.ll_zuzhi)
                .addOnClickListener(R.id.tv_zu)
                .setText(R.id.tv_zu, !TextUtils.isEmpty(item.getDepartmentNameMaster()) ? item.getDepartmentNameMaster() : "");
        FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.img_company), item.getTeamLogo());
    }
}
