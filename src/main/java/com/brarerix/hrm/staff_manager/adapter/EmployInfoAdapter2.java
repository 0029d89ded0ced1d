/*
 * Binds roster list entries into rows with the name, department, avatar and hire date, plus a
 * status tag icon after the name.
 */
package com.brarerix.hrm.staff_manager.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.hrm.R;
import com.brarerix.hrm.RosterConstant;
import com.brarerix.hrm.model.StaffPageVONew;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class EmployInfoAdapter2 extends BaseQuickAdapter<StaffPageVONew.ListBean, BaseViewHolder> {

    public EmployInfoAdapter2(List<StaffPageVONew.ListBean> data,Context context) {
        super(R.layout.item_emplyee_info_layout,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StaffPageVONew.ListBean item) {
        TextView tv_employeer=helper.getView(R.id.tv_employeer);
        tv_employeer.setText(item.getUserName());
        helper.setText(R.id.tv_jobName,item.getDepartmentNameMaster());
        FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.sdv_avatar),item.getUserHeadUrl());
        // An empty hire date leaves only the label; otherwise the timestamp is reformatted from
        // "yyyy-MM-dd HH:mm:ss" to "yyyy-MM-dd", dropping the time of day.
        helper.setText(R.id.tv_date_end,TextUtils.isEmpty(item.getEmployeeHiredate())?"入职日期：":"入职日期："+DateSelectUtils.format2format(item.getEmployeeHiredate(), "yyyy-MM-dd HH:mm:ss","yyyy-MM-dd"));

        // The no-status icon is set first on every bind, so a row with a null or unmatched status
        // never keeps a tag from a recycled view.
        tv_employeer.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_no_status,0);

        // Only the formal and trial codes replace the default icon with their own tag.
        if(item.getEmployeeStatus()!=null){
            if(item.getEmployeeStatus()== RosterConstant.EmployStatusEnum.FORMAL.getCode()){//正式
                tv_employeer.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_formal_tag,0);
            } else if(item.getEmployeeStatus()== RosterConstant.EmployStatusEnum.TRIAL.getCode()){//试用
                tv_employeer.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_probation_tag,0);
            }
        }
    }

}
