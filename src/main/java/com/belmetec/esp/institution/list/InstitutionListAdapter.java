/*
 * Binds one institution row into esp_item_institution_list, showing creation time, group name,
 * problem type, member count and group leader. convert runs for each bound row and sets all five
 * views every time. As a result, a recycled holder is overwritten with the current item's values.
 */
package com.belmetec.esp.institution.list;

import android.text.TextUtils;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.institution.model.result.InstitutionListVO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.common.CommonUtils;

public class InstitutionListAdapter extends BaseQuickAdapter<InstitutionListVO.ListEntity, BaseViewHolder> {
    public InstitutionListAdapter() {
        // The layout id passed to BaseQuickAdapter is inflated for each row holder that convert
        // later fills.
        super(R.layout.esp_item_institution_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, InstitutionListVO.ListEntity item) {
        TextView tvCreateTime = helper.getView(R.id.tv_create_time);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvQuestionType = helper.getView(R.id.tv_question_type);
        TextView tvPersonNum = helper.getView(R.id.tv_person_num);
        TextView tvGroupLeader = helper.getView(R.id.tv_group_leader);
        // Creation time arrives as "yyyy-MM-dd HH:mm" and is shown as "yyyy/MM/dd HH:mm". An empty
        // time clears the view.
        if (!TextUtils.isEmpty(item.getCreateTime())) {
            CommonUtils.setText(tvCreateTime, DateSelectUtils.format2format(item.getCreateTime(), "yyyy-MM-dd HH:mm", "yyyy/MM/dd HH:mm"));
        } else {
            tvCreateTime.setText("");
        }
        CommonUtils.setText(tvTitle, item.getGroupName());
        CommonUtils.setText(tvQuestionType, item.getProblemTypeName());
        CommonUtils.setText(tvPersonNum, item.getUserNum());
        CommonUtils.setText(tvGroupLeader, item.getGroupLeaderName());
    }
}
