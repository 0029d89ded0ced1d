/*
 * Binds each salary group row: the divider is hidden on the last row, the check icon follows
 * isChecked, and the name and count are shown, with "（0）" when no count is present.
 */
package com.brarerix.hrm.salary.choose_group;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.hrm.R;
import com.brarerix.hrm.salary.model.SalaryGroupBean;

public class ChooseGroupAdapter extends BaseQuickAdapter<SalaryGroupBean,BaseViewHolder> {

    public ChooseGroupAdapter() {
        super(R.layout.item_choose_group);
    }

    @Override
    protected void convert(BaseViewHolder helper, SalaryGroupBean item) {
        // setGone with false hides the view. For example, with 3 items, the row at position 2
        // gives 2 + 1 == 3, so its divider is hidden.
        if (helper.getAdapterPosition() + 1 == mData.size()) {
            helper.setGone(R.id.view_line, false);
        } else {
            helper.setGone(R.id.view_line, true);
        }

        if (item.isChecked()) {
            helper.setImageResource(R.id.iv_check_box, R.drawable.ic_check_box_select);
        } else {
            helper.setImageResource(R.id.iv_check_box, R.drawable.ic_check_box_default);
        }

        helper.setText(R.id.tv_name,TextUtils.isEmpty(item.getSalaryGroupName())?"":item.getSalaryGroupName());
        helper.setText(R.id.tv_number,TextUtils.isEmpty(item.getCalSalaryNum())?"（0）":"（"+item.getCalSalaryNum()+"）");
    }
}
