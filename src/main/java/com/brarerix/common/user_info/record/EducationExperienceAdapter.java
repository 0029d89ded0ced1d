/*
 * Binds each education entry to one RecyclerView row through BaseQuickAdapter, which calls convert
 * for each item shown. A row shows the school name, a major line and a start–end time line built
 * from format strings, an optional description, and a school logo loaded through FrescoUtil.
 */
package com.brarerix.common.user_info.record;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.common.R;
import com.brarerix.common.model.result.EducationExperience;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * description: 教育经历
 */
public class EducationExperienceAdapter extends BaseQuickAdapter<EducationExperience, BaseViewHolder> {

    /**
     * Package-private, so only classes in this package, such as the record fragment, can build it;
     * the list passed in becomes the adapter's data.
     */
    EducationExperienceAdapter(int layoutResId, List<EducationExperience> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EducationExperience item) {
        helper.setText(R.id.item_education_experience_schoolName,item.getSchoolName())
                .setText(R.id.item_education_experience_majorName,mContext.getString(R.string.major_education,
                        item.getMajorName(), item.getEducationTag()))
                .setText(R.id.item_education_experience_time,mContext.getString(R.string.start_end_time,
                        item.getStartTime(),item.getEndTime()));
        String educationDescribe = item.getExperienceDescribe();
        // An empty or null description hides its view. The other branch has to make it visible
        // again because rows are recycled, and a row may arrive hidden from an earlier item.
        if (TextUtils.isEmpty(educationDescribe)){
            helper.setGone(R.id.item_education_experience_describe,false);
        }else {
            helper.setGone(R.id.item_education_experience_describe,true)
                    .setText(R.id.item_education_experience_describe,mContext
                            .getString(R.string.education_describe,educationDescribe));
        }
        SimpleDraweeView schoolLogo = helper.getView(R.id.item_education_experience_schoolLogo);
        FrescoUtil.loadImage(schoolLogo,item.getSchoolLogo());
    }
}
