/*
 * Binds each assessment group row: the participant count formatted into the join_person_num
 * string, the group name, and the assessment-cycle text.
 */
package com.brarerix.hrm.capacity_performance.activity.check_group;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.hrm.R;
import com.brarerix.hrm.capacity_performance.model.result.CheckGroupResult;

import java.util.List;

public class CheckGroupAdapter extends BaseQuickAdapter<CheckGroupResult, BaseViewHolder> {

  public CheckGroupAdapter(int layoutResId, List<CheckGroupResult> data) {
    super(layoutResId, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, CheckGroupResult item) {
    // The count is passed as a format argument of the string resource, so the resource must hold a
    // matching placeholder.
    helper
        .setText(R.id.item_check_group_joinNumContent,
                mContext.getString(R.string.join_person_num, item.getExamineeNum()))
        .setText(R.id.item_check_group_title, item.getAssessGroupName())
        .setText(R.id.item_check_group_checkTypeContent, item.getViewAssessCycle());
  }
}
