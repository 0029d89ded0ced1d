/*
 * Binds each project-team contact row: the head image is loaded through FrescoUtil and five text
 * fields are set through BaseUtils.getText. The bottom divider is hidden only on the row whose
 * adapter position equals the last data index. With three contacts, rows 0 and 1 show it and row 2
 * does not.
 */
package com.belmetec.esp.depend.government.depend_corporation.detail.fragment.manage;

import com.belmetec.esp.R;
import com.belmetec.esp.model.result.CompanyDetailConnectInfoContactItemVO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 项目团队
 */

public class ConnectInfoContactAdapter extends BaseQuickAdapter<CompanyDetailConnectInfoContactItemVO, BaseViewHolder> {

    public ConnectInfoContactAdapter() {
        super(R.layout.esp_item_company_detail_project_contact);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyDetailConnectInfoContactItemVO item) {
        //头像
        SimpleDraweeView sdvHead = helper.getView(R.id.sdv_head);
        FrescoUtil.loadImage(sdvHead, item.getUserHeadUrl());
        //姓名
        helper.setText(R.id.tv_contact_name, BaseUtils.getText(item.getUserName()));

        //职务
        helper.setText(R.id.tv_contact_job, BaseUtils.getText(item.getEmployeeJob()));
        //手机号
        helper.setText(R.id.tv_contact_phone, BaseUtils.getText(item.getUserPhone()));
        //所属单位
        helper.setText(R.id.tv_contact_unit, BaseUtils.getText(item.getOrgName()));
        //项目团队
        helper.setText(R.id.tv_contact_team, BaseUtils.getText(item.getTeamName()));

        //线
        helper.setVisible(R.id.view_line_bottom, helper.getAdapterPosition() != this.getData().size() - 1);

        // Head and phone taps go to the item-child-click listener, not the item click listener.
        // ManageFragment uses them to open a chat profile or dial the number.
        helper.addOnClickListener(R.id.sdv_head);
        helper.addOnClickListener(R.id.tv_contact_phone);
    }
}
