/*
 * Binds one education record to a list row. The row shows the school name, a formatted line of
 * major and degree tag, the start and end time and the school logo. Taps on the row's edit button
 * go to the adapter's child-click listener.
 */
package com.brarerix.esp.ui.setting.myinformation;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.esp.R;
import com.brarerix.esp.model.Result.EducationExperience;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class EducationExperienceAdapter extends BaseQuickAdapter<EducationExperience, BaseViewHolder> {

    EducationExperienceAdapter(int layoutResId, List<EducationExperience> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EducationExperience item) {
        // addOnClickListener registers the edit button so that a tap reaches the child-click
        // listener set in MyInformationActivity, together with the row position.
        helper.setText(R.id.item_education_experience_schoolName, item.getSchoolName())
                .setText(R.id.item_education_experience_majorName, mContext.getString(R.string.major_education, item.getMajorName(), item.getEducationTag()))
                .setText(R.id.item_education_experience_time, mContext.getString(R.string.start_end_time, item.getStartTime(), item.getEndTime()))
                .addOnClickListener(R.id.item_education_experience_compile);

        String educationDescribe = item.getExperienceDescribe();
        // Both branches set visibility explicitly because row holders are recycled. A holder that
        // showed a description and is then rebound to an entry without one would otherwise keep
        // the old text. setGone with false makes the view GONE, so the empty row takes no space.
        if (TextUtils.isEmpty(educationDescribe)) {
            helper.setGone(R.id.item_education_experience_describe, false);
        } else {
            helper.setGone(R.id.item_education_experience_describe, true)
                    .setText(R.id.item_education_experience_describe, mContext.getString(R.string.education_describe, educationDescribe));
        }

        // The cast matches the layout's logo view, and FrescoUtil loads the school logo address
        // into it.
        SimpleDraweeView view = (SimpleDraweeView) helper.getView(R.id.item_education_experience_schoolLogo);

        FrescoUtil.loadImage(view, item.getSchoolLogo());
    }
}
