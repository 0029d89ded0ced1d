/*
 * Binds WorkExperienceDTO rows to a list, showing company, position and a period line built from
 * the start and end times.
 */
package com.brarerix.hrm.recruitment_management.resume_management.work_experience;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.hrm.R;
import com.brarerix.hrm.model.recruit.WorkExperienceDTO;

public class WorkExperienceListAdapter extends BaseQuickAdapter<WorkExperienceDTO, BaseViewHolder> {

    public WorkExperienceListAdapter() {
        super(R.layout.item_list_work_experience);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkExperienceDTO item) {
        helper.setText(R.id.tv_company, item.getTeamName());
        helper.setText(R.id.tv_position, item.getPositionName());
        // Times are parsed as "yyyy-MM". For example, start "2019-03" and end "2021-07" give
        // "2019年03月-2021年07月". With no end the line becomes "2019年03月-至今", and with neither time
        // it is just "-至今".
        String startTime = "";
        if (!TextUtils.isEmpty(item.getStartTime())) {
            startTime = DateSelectUtils.format2format(item.getStartTime(), "yyyy-MM", "yyyy")+"年"+
                    DateSelectUtils.format2format(item.getStartTime(), "yyyy-MM", "MM")+"月";
        }

        if(!TextUtils.isEmpty(item.getEndTime())){
            startTime += "-"+DateSelectUtils.format2format(item.getEndTime(), "yyyy-MM", "yyyy")+"年"+
                    DateSelectUtils.format2format(item.getEndTime(), "yyyy-MM", "MM")+"月";
        }else{
            startTime+="-至今";
        }

        helper.setText(R.id.tv_company_time, startTime);
    }
}
