/*
 * Binds one of two kinds of entry into the same row layout, chosen by the type field. Type 1 shows
 * a project (name, content, start time) and type 2 shows education (school, "education.major", end
 * time). setType should be called before the list binds, because convert reads the field again for
 * every row.
 */
package com.brarerix.hrm.recruitment_management.Interview_management;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.hrm.R;
import com.brarerix.hrm.model.recruit.ProjectExperienceDTO;

public class ProjectExperienceAdapter extends BaseQuickAdapter<ProjectExperienceDTO, BaseViewHolder> {

    /**
     * 1 selects project rows and 2 selects education rows; any other value leaves the row's texts
     * unset.
     */
    private int type = 1;

    public ProjectExperienceAdapter() {
        super(R.layout.item_enterprise_resume_suffer_layout);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectExperienceDTO item) {
        if (type == 1) {
            helper.setText(R.id.textView7, item.getProjectName());
            helper.setText(R.id.textView9, item.getProjectContent());
            helper.setText(R.id.tv_date, item.getStartTime());
        } else if (type == 2) {
            helper.setText(R.id.textView7, item.getGraduateSchool());
            // The two parts are joined with a period, so "Bachelor" and "Physics" show as
            // "Bachelor.Physics". A null part shows as the text "null".
            helper.setText(R.id.textView9, item.getEducation() + "." + item.getMajor());
            helper.setText(R.id.tv_date, TextUtils.isEmpty(item.getEndTime()) ? "" : item.getEndTime());
        }
    }
}
