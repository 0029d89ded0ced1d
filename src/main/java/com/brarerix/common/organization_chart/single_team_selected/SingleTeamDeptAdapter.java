/*
 * Binds selected departments to rows that show the name and a delete button, whose clicks reach
 * the adapter's item child listener. The member count appears only for the department-and-person
 * select type.
 */
package com.brarerix.common.organization_chart.single_team_selected;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.common.R;
import com.brarerix.organization.SelectType;
import com.brarerix.organization.model.SingleTeamOrganization;

import java.util.List;

public class SingleTeamDeptAdapter extends BaseQuickAdapter<SingleTeamOrganization, BaseViewHolder> {

    /**
     * Fixed at construction and compared with SelectType.SINGLE_TEAM_DEPT_PERSON on every row
     * bind.
     */
    private int selectType;

    public SingleTeamDeptAdapter(int layoutResId, List<SingleTeamOrganization> data,int selectType) {
        super(layoutResId, data);
        this.selectType=selectType;
    }

    @Override
    protected void convert(BaseViewHolder helper, SingleTeamOrganization item) {
        helper.setText(R.id.item_selected_single_team_dept_name, item.getOrganizationName())
                .addOnClickListener(R.id.item_selected_single_team_dept_del);
        TextView memberNumTv = helper.getView(R.id.item_selected_single_team_dept_memberNum);

        if(SelectType.SINGLE_TEAM_DEPT_PERSON==selectType){
            memberNumTv.setVisibility(View.VISIBLE);
            // The count comes from getSum and is formatted through the num string resource.
            memberNumTv.setText(mContext.getString(R.string.num,item.getSum()));
        }else{
            // GONE rather than INVISIBLE, so the hidden count takes up no space in the row.
            memberNumTv.setVisibility(View.GONE);
        }
    }
}
