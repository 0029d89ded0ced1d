/*
 * Binds each specialist row: the avatar, name, organisation and four counts. It also registers the
 * four count cells as child click targets. The activity's item-child click listener compares the
 * clicked id against these same four ids, so an id added here needs a matching branch there.
 */
package com.belmetec.esp.common.services_commissioner.single_department;

import android.widget.TextView;

import com.belmetec.esp.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.common.CommonUtils;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 二级数据下钻Adapter
 */
public class ServicesCommissionerSingleAdapter extends BaseQuickAdapter<ServicesCommissionerInfoListVO.ListBean, BaseViewHolder> {

    ///////////////////////----------[ 自定义公共方法 ]----------///////////////////////
    public ServicesCommissionerSingleAdapter() {
        // Rows are inflated from a single item layout that must contain every view id looked up in
        // convert.
        super(R.layout.esp_item_services_commissioner_single_list);
    }

    /**
     * 实现转换方法
     *
     * @param helper ViewHolder
     * @param item   item data
     */
    @Override
    protected void convert(BaseViewHolder helper, ServicesCommissionerInfoListVO.ListBean item) {

        SimpleDraweeView ivHeader = helper.getView(R.id.iv_header);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvTeam = helper.getView(R.id.tv_team);
        TextView tvServicesCompany = helper.getView(R.id.tv_services_company);
        TextView tvServicesProject = helper.getView(R.id.tv_services_project);
        TextView tvMattersAll = helper.getView(R.id.tv_matters_all);
        TextView tvServicesOverdue = helper.getView(R.id.tv_services_overdue);

        FrescoUtil.loadImage(ivHeader, item.getUserHeadUrl());
        CommonUtils.setText(tvTitle, item.getUserName());
        CommonUtils.setText(tvTeam, item.getOrgName());
        // Counts are appended to an empty string so the helper receives text; the company cell
        // shows teamNum, the same field the activity checks before opening the company list.
        CommonUtils.setText(tvServicesCompany, item.getTeamNum() +"");
        CommonUtils.setText(tvServicesProject, item.getProjectNum() +"");
        CommonUtils.setText(tvMattersAll, item.getServiceNum() +"");
        CommonUtils.setText(tvServicesOverdue, item.getCompleteNum() +"");


        // 注册子View点击事件
        helper.addOnClickListener(R.id.ll_service_company)
                .addOnClickListener(R.id.ll_service_project)
                .addOnClickListener(R.id.ll_matters_all)
                .addOnClickListener(R.id.ll_service_overdue);
    }
}
