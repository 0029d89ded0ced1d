/*
 * Binds one work record to a list row. The row shows the job name, the team name, the start and
 * end time and the team logo. Taps on the row's edit button go to the adapter's child-click
 * listener.
 */
package com.brarerix.esp.ui.setting.myinformation;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.esp.R;
import com.brarerix.esp.model.Result.WorkExperience;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class WorkExperienceAdapter extends BaseQuickAdapter<WorkExperience, BaseViewHolder> {

    WorkExperienceAdapter(int layoutResId, List<WorkExperience> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkExperience item) {
        // addOnClickListener routes taps on the edit button to the child-click listener set in
        // MyInformationActivity, along with the row position.
        helper.setText(R.id.item_work_experience_postName, item.getJobName())
                .setText(R.id.item_work_experience_companyName, item.getTeamName())
                .setText(R.id.item_work_experience_workTime, mContext.getString(R.string.start_end_time, item.getStartTime(), item.getEndTime()))
                .addOnClickListener(R.id.item_work_experience_compile);

        String workDescribe = item.getExperienceDescribe();
        // Visibility is set in both branches because holders are recycled. A holder rebound from
        // an entry that had a description to one without it would otherwise keep showing the old
        // text. setGone with false makes the view GONE.
        if (TextUtils.isEmpty(workDescribe)) {
            helper.setGone(R.id.item_work_experience_workDescribe, false);
        } else {
            helper.setGone(R.id.item_work_experience_workDescribe, true)
                    .setText(R.id.item_work_experience_workDescribe, mContext.getString(R.string.experience_describe, workDescribe));
        }

        // The cast matches the layout's logo view, which receives the team logo address through
        // FrescoUtil.
        SimpleDraweeView view = (SimpleDraweeView) helper.getView(R.id.item_work_experience_companyLogo);

        FrescoUtil.loadImage(view, item.getTeamLogo());
    }
}
