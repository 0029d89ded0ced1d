/*
 * Binds employee entries into approval-detail rows with an avatar, a name, a labelled date and one
 * detail line. The action type given to the constructor decides the date label and which fields
 * fill the detail line.
 */
package com.brarerix.hrm.staff_manager.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.hrm.R;
import com.brarerix.hrm.model.EmployInfoBean;
import com.facebook.drawee.view.SimpleDraweeView;

public class EmployInfoAdapter extends BaseQuickAdapter<EmployInfoBean, BaseViewHolder> {
    /**
     * Read by convert to choose the row text; values other than 0, 1 and 2 set neither the date
     * text nor the detail text.
     */
    private int staff_action_type;

    public EmployInfoAdapter(int staff_action_type) {
        super(R.layout.item_emplyee_info_layout);
        this.staff_action_type=staff_action_type;
    }

    @Override
    protected void convert(BaseViewHolder helper, EmployInfoBean item) {
        TextView tv_employeer=helper.getView(R.id.tv_employeer);
        tv_employeer.setText(item.getUserName());
        FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.sdv_avatar),item.getUserHeadUrl());
        if(staff_action_type==0){//員工入職 審批詳情
            helper.setText(R.id.tv_date_end,"预计入职日期："+isNull(item.getDate()));
            helper.setText(R.id.tv_jobName,isNull(item.getDepartmentNameMaster()));
        }else  if(staff_action_type==1){//員工離職 審批詳情
            helper.setText(R.id.tv_date_end,"离职日期："+isNull(item.getDate()));
            helper.setText(R.id.tv_jobName,isNull(item.getDimissionReason()));
        }else  if(staff_action_type==2){//員工轉正 審批詳情
            helper.setText(R.id.tv_date_end,"转正日期："+isNull(item.getDate()));
            // Shows department and job joined by a bar, e.g. "-|Engineer" when the department is
            // missing.
            helper.setText(R.id.tv_jobName,isNull(item.getDepartmentNameMaster())+"|"+isNull(item.getEmployeeJob()));
        }
        tv_employeer.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        // Avatar taps reach the adapter's item-child click listener, not the row click.
        helper.addOnClickListener(R.id.sdv_avatar);
    }

    /**
     * Placeholder for blank fields: null and empty strings both become "-".
     */
    private String isNull(String string){
        if(string==null){
            return "-";
        }
        if (string.isEmpty()){
            return "-";
        }
        return string;
    }


}
