/*
 * Binds each assessment group row to its name and a selection icon.
 */
package com.brarerix.hrm.capacity_performance.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.hrm.R;
import com.brarerix.hrm.capacity_performance.model.result.CheckGroupResult;

import java.util.List;

public class GradeGroupAdapter extends BaseQuickAdapter<CheckGroupResult, BaseViewHolder> {

    public GradeGroupAdapter(int layoutResId, List<CheckGroupResult> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckGroupResult item) {

        helper.setText(R.id.item_grade_group_name, item.getAssessGroupName());
        ImageView item_grade_group_selectIcon = helper.getView(R.id.item_grade_group_selectIcon);
        // The select flag is used directly as the drawable level. A level-list drawable on this
        // view can then show a different image per value, for example one image at level 0 and
        // another at level 1.
        item_grade_group_selectIcon.setImageLevel(item.getIsSelect());
    }
}
