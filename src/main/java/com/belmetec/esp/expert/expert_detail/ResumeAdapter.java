/*
 * Renders one resume entry per row. Each row shows the start and end years as a range, followed by
 * the unit name.
 */
package com.belmetec.esp.expert.expert_detail;

import android.text.TextUtils;

import com.belmetec.esp.R;
import com.belmetec.esp.green_through_train.model.result.ExpertLibraryDetailVO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.DateSelectUtils;

public class ResumeAdapter extends BaseQuickAdapter<ExpertLibraryDetailVO.QuerySpecialistResumeVO, BaseViewHolder> {

    public ResumeAdapter() {
        super(R.layout.esp_item_expert_library_resume);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpertLibraryDetailVO.QuerySpecialistResumeVO item) {
        // Each date is reformatted from the yyyy-MM-dd HH:mm:ss pattern to the year alone.
        String startTime = "";
        if (!TextUtils.isEmpty(item.getSpecialistResumeStartDate())) {
            startTime = DateSelectUtils.format2format(item.getSpecialistResumeStartDate(), "yyyy-MM-dd HH:mm:ss", "yyyy");
        }
        if (!TextUtils.isEmpty(item.getSpecialistResumeEndDate())) {
            // With both dates, the label reads like "2015-2018：". An end date alone gives
            // "-2018：", and a start date alone gives "2015" with no dash or colon.
            startTime = startTime + "-" + DateSelectUtils.format2format(item.getSpecialistResumeEndDate(), "yyyy-MM-dd HH:mm:ss", "yyyy") + "：";
        }
        // With neither date set, tv_time is cleared.
        if (!TextUtils.isEmpty(startTime)) {
            helper.setText(R.id.tv_time, startTime);
        } else {
            helper.setText(R.id.tv_time, "");
        }
        helper.setText(R.id.tv_content, item.getSpecialistResumeUnitName());
    }
}
