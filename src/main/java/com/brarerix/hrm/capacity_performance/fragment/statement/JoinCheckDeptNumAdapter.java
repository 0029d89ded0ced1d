/*
 * Binds each department's figures to a numbered row. The row shows its place in the list, the
 * department name, and the number of participants, formatted through a string resource.
 */
package com.brarerix.hrm.capacity_performance.fragment.statement;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.hrm.R;
import com.brarerix.hrm.capacity_performance.model.result.StatementDeptNum;

import java.util.List;

/**
 * @Dec 参与考核部门人数adapter
 */
public class JoinCheckDeptNumAdapter extends BaseQuickAdapter<StatementDeptNum, BaseViewHolder> {

    JoinCheckDeptNumAdapter(int layoutResId, List<StatementDeptNum> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StatementDeptNum item) {
        // The adapter position is zero-based, so the row at index 0 is labelled 1 and the row at
        // index 4 is labelled 5.
        int adapterPosition = helper.getAdapterPosition();
        helper.setText(R.id.item_join_check_dept_num_id,String.valueOf(adapterPosition+1))
                .setText(R.id.item_join_check_dept_num_deptName, item.getJoinUserDeptName())
                .setText(R.id.item_join_check_dept_num_manyMember,
                        mContext.getString(R.string.join_person_num, item.getDeptParticipateNum()));
    }
}
