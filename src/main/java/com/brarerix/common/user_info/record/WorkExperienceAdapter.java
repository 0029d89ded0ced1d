/*
 * Binds each work entry to one RecyclerView row: job name, team name, a start–end time line, an
 * optional description and a team logo loaded through FrescoUtil.
 */
package com.brarerix.common.user_info.record;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.common.R;
import com.brarerix.common.model.result.WorkExperience;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class WorkExperienceAdapter extends BaseQuickAdapter<WorkExperience,BaseViewHolder>{

    WorkExperienceAdapter(int layoutResId,List<WorkExperience> data){
        super(layoutResId,data);
    }
    @Override
    protected void convert(BaseViewHolder helper, WorkExperience item) {
       // The time line reuses the start_end_time format string that education rows use, filled
       // with the start time and then the end time.
       helper.setText(R.id.item_work_experience_postName,item.getJobName())
               .setText(R.id.item_work_experience_companyName,item.getTeamName())
               .setText(R.id.item_work_experience_workTime,mContext.getString(R.string.start_end_time,item.getStartTime(),item.getEndTime()));
        String workDescribe = item.getExperienceDescribe();
       // The description view is hidden when the text is empty and shown again otherwise, because
       // a recycled row may still be hidden from a previous item.
       if (TextUtils.isEmpty(workDescribe)){
           helper.setGone(R.id.item_work_experience_workDescribe,false);
       }else{
           helper.setGone(R.id.item_work_experience_workDescribe,true)
                   .setText(R.id.item_work_experience_workDescribe,
                           mContext.getString(R.string.experience_describe,workDescribe));
       }
        // The team logo value is passed to FrescoUtil unchanged to load into the row's image view.
        SimpleDraweeView companyLogo = helper.getView(R.id.item_work_experience_companyLogo);
        FrescoUtil.loadImage(companyLogo,item.getTeamLogo());
    }
}
