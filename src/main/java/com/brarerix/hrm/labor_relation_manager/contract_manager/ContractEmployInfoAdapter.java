/*
 * Binds one contract row per ContractData item in a recycler list. It fills in the employee name,
 * department, contract end date and avatar, and shows a colour-coded status tag. Each call to
 * convert rewrites every field, so a recycled holder never shows a previous row's values.
 */
package com.brarerix.hrm.labor_relation_manager.contract_manager;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.hrm.R;
import com.brarerix.hrm.RosterConstant;
import com.brarerix.hrm.model.ContractData;
import com.facebook.drawee.view.SimpleDraweeView;

public class ContractEmployInfoAdapter extends BaseQuickAdapter<ContractData, BaseViewHolder> {


    public ContractEmployInfoAdapter() {
        super(R.layout.item_contract_emplyee_info_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContractData item) {
        helper.setText(R.id.tv_employeer, item.getUserName());
        // A null or empty department is shown as an empty string rather than being passed to
        // setText.
        helper.setText(R.id.tv_jobName, TextUtils.isEmpty(item.getDepartmentNameMaster()) ? "" : item.getDepartmentNameMaster());

        // The server end time arrives as "yyyy-MM-dd HH:mm:ss" and is cut to "yyyy-MM-dd". When
        // the end time is empty, only the label is shown.
        helper.setText(R.id.tv_date_end, !TextUtils.isEmpty(item.getContractEndTime()) ? "合同到期日期："+DateSelectUtils.format2format(item.getContractEndTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd") :"合同到期日期："
        );
        FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.sdv_avatar), item.getUserHeadUrl());

        TextView tvTag = helper.getView(R.id.tv_tag);
        // The label is looked up from the numeric status through the status enum.
        tvTag.setText(item.getContractStatus() != null ? RosterConstant.ContractStatusEnum.getValueByCode(item.getContractStatus()) : "");
        if (item.getContractStatus() != null) {
            // Ongoing and about-to-expire contracts get the yellow "due" style. Every other
            // non-null status gets the red overdue style. A null status clears the tag text and background.
            if (item.getContractStatus() == RosterConstant.ContractStatusEnum.ONGOING.getCode()
                    || item.getContractStatus() == RosterConstant.ContractStatusEnum.ABOUT_TO_EXPIRE.getCode()) {
                tvTag.setTextColor(ContextCompat.getColor(mContext, R.color.colorFCC100));
                tvTag.setBackgroundResource(R.drawable.shape_due);
            } else {
                tvTag.setTextColor(ContextCompat.getColor(mContext, R.color.colorFF5E46));
                tvTag.setBackgroundResource(R.drawable.shape_over_due);
            }
        } else {
            // Passing 0 removes any badge drawable that a recycled holder still carries from an
            // earlier row.
            tvTag.setBackgroundResource(0);
        }

    }
}
