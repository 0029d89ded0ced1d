/*
 * Binds each assessment group row. The group name goes into the name view, and the isSelect flag
 * is passed as the select icon's image level, so the icon's drawable follows the 0 or 1 value the
 * activity sets.
 */
package com.brarerix.hrm.capacity_performance.activity.start_grade;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.hrm.R;
import com.brarerix.hrm.capacity_performance.model.result.StartGradeCheckGroupResult;

import java.util.List;

public class StartGradeAdapter extends BaseQuickAdapter<StartGradeCheckGroupResult, BaseViewHolder> {


    StartGradeAdapter(int layoutResId, List<StartGradeCheckGroupResult> list) {
        super(layoutResId, list);

    }

    @Override
    protected void convert(BaseViewHolder helper, StartGradeCheckGroupResult item) {
        helper.setText(R.id.item_grade_group_name, item.getAssessGroupName());
        ((ImageView)helper.getView(R.id.item_grade_group_selectIcon)).setImageLevel(item.getIsSelect());
    }
}
