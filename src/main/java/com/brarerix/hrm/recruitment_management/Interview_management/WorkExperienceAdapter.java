/*
 * Binds each work-experience entry into a row with its team name, a date range, the position and a
 * description. The range is built from whichever of the start and end times are present.
 */
package com.brarerix.hrm.recruitment_management.Interview_management;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.hrm.R;
import com.brarerix.hrm.model.recruit.WorkExperienceDTO;

public class WorkExperienceAdapter extends BaseQuickAdapter<WorkExperienceDTO, BaseViewHolder> {
    public WorkExperienceAdapter() {
        super(R.layout.item_enterprise_resume_experience_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkExperienceDTO item) {
        helper.setText(R.id.textView5,item.getTeamName());
        // The range is built piece by piece with the "yyyy-MM" to "yyyy/MM" pattern pair, so a
        // start of "2019-03" and an end of "2021-07" are meant to read "2019/03-2021/07". With
        // only an end, the text begins with the dash. With neither, it stays empty.
        String time="";
        if (!TextUtils.isEmpty(item.getStartTime())){
            time+=DateSelectUtils.format2format(item.getStartTime(),"yyyy-MM","yyyy/MM");
        }
        if (!TextUtils.isEmpty(item.getEndTime())){
            time+="-"+DateSelectUtils.format2format(item.getEndTime(),"yyyy-MM","yyyy/MM");
        }
        helper.setText(R.id.textView7,time);
        helper.setText(R.id.textView8,item.getPositionName());
        helper.setText(R.id.textView9,item.getContent());
    }
}
