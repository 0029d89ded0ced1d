/*
 * Renders the skill table, where position 0 is a header row and every later position is a skill.
 * The activity inserts an empty placeholder item at index 0, so the header row ignores its item,
 * and the other rows number themselves by adapter position.
 */
package com.belmetec.esp.expert.expert_detail;

import android.content.res.Resources;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.widget.TextView;

import com.belmetec.esp.R;
import com.belmetec.esp.green_through_train.model.result.ExpertLibraryDetailVO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;

public class ProfessionalTechnicalAdapter extends BaseQuickAdapter<ExpertLibraryDetailVO.QuerySpecialistSkillVO, BaseViewHolder> {

    public ProfessionalTechnicalAdapter() {
        super(R.layout.esp_item_expert_library_professional_technical);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpertLibraryDetailVO.QuerySpecialistSkillVO item) {
        Resources resources = mContext.getResources();
        TextView mTvTime = helper.getView(R.id.tv_time);
        TextView mTvSerialNumber = helper.getView(R.id.tv_serial_number);
        TextView mTvExpertLevel = helper.getView(R.id.tv_expert_level);
        ConstraintLayout mConstraintLayout = helper.getView(R.id.constraintLayout);


        // The header row gets fixed labels, a muted colour, 14sp text and a rounded top
        // background. Its item is the empty placeholder, so no item fields are read.
        if (helper.getAdapterPosition() == 0) {
            helper.setTextColor(R.id.tv_serial_number, resources.getColor(R.color.color6678AA));
            helper.setTextColor(R.id.tv_expert_level, resources.getColor(R.color.color6678AA));
            helper.setTextColor(R.id.tv_time, resources.getColor(R.color.color6678AA));
            helper.setText(R.id.tv_serial_number, "序号");
            helper.setText(R.id.tv_expert_level, "名称");
            helper.setText(R.id.tv_time, "评定时间");
            mTvTime.setTextSize(14);
            mTvSerialNumber.setTextSize(14);
            mTvExpertLevel.setTextSize(14);
            mConstraintLayout.setBackgroundResource(R.drawable.esp_shape_eee_top_radius4);
        } else {
            helper.setTextColor(R.id.tv_serial_number, resources.getColor(R.color.color202224));
            helper.setTextColor(R.id.tv_expert_level, resources.getColor(R.color.color202224));
            helper.setTextColor(R.id.tv_time, resources.getColor(R.color.color202224));
            // Uses the adapter position as the serial number. Because the header takes position 0,
            // the first skill shows 1.
            helper.setText(R.id.tv_serial_number, helper.getAdapterPosition() + "");
            helper.setText(R.id.tv_expert_level, item.getSpecialistSkillName());
            // An empty date sets an empty string, so a recycled row does not keep the previous
            // row's date.
            if (!TextUtils.isEmpty(item.getSpecialistSkillDate())) {

                helper.setText(R.id.tv_time, item.getSpecialistSkillDate());
            } else {
                helper.setText(R.id.tv_time, "");
            }
            mTvTime.setTextSize(16);
            mTvSerialNumber.setTextSize(16);
            mTvExpertLevel.setTextSize(16);
            mConstraintLayout.setBackgroundColor(BaseUtils.getColor(mContext, R.color.colorF8));
        }
    }
}
