/*
 * Binds each assessment member to a list row showing name, department, avatar and a status label
 * coloured by the member's current flow step. The avatar is registered as a child-click target, so
 * the activity can tell avatar taps, which open the user's profile, apart from row taps, which
 * open the member's flow.
 */
package com.brarerix.hrm.capacity_performance.activity.performance_check_details;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.hrm.R;
import com.brarerix.hrm.capacity_performance.CheckStatus;
import com.brarerix.hrm.capacity_performance.model.result.PerformanceCheckMember;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class PerformanceCheckDetailsAdapter extends BaseQuickAdapter<PerformanceCheckMember, BaseViewHolder> {
    PerformanceCheckDetailsAdapter(int layoutResId, List<PerformanceCheckMember> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PerformanceCheckMember item) {
        helper.setText(R.id.item_performance_check_details_userName, item.getJoinUserName())
                .setText(R.id.item_performance_check_details_dept, item.getJoinUserDeptName())
                .addOnClickListener(R.id.item_performance_check_details_userLogo);
        Integer assessFlowCurrent = item.getAssessFlowCurrent();
        TextView type = helper.getView(R.id.item_performance_check_details_type);
        // The label text comes from getViewAssessFlowCurrent, but the colour is chosen from the
        // numeric getAssessFlowCurrent.
        type.setText(item.getViewAssessFlowCurrent());
        // Blue marks TARGET_AFFIRM, green marks END, and orange marks every other step.
        if (CheckStatus.TARGET_AFFIRM.equals(assessFlowCurrent)) {
            type.setBackgroundResource(R.drawable.shape_solid_e7f5ff_corners_1dp);
            setTextColor(type, R.color.color328CFF);
        } else if (CheckStatus.END.equals(assessFlowCurrent)) {
            type.setBackgroundResource(R.drawable.shape_solid_e7f8f3_corners_1dp);
            setTextColor(type, R.color.color15C187);
        } else {
            type.setBackgroundResource(R.drawable.shape_solid_fff6e9_corners_1dp);
            setTextColor(type, R.color.color_FFAD25);
        }
        SimpleDraweeView userLogo = helper.getView(R.id.item_performance_check_details_userLogo);
        FrescoUtil.loadImage(userLogo, item.getJoinUserHeadUrl());
    }

    /**
     * color is a color resource id, not an ARGB value, so it is resolved through the adapter's
     * context.
     */
    private void setTextColor(TextView type, int color) {
        type.setTextColor(mContext.getResources().getColor(color));
    }
}
