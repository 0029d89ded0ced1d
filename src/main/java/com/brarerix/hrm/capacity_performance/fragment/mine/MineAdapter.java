/*
 * Renders the user's assessment list. Each row shows the logged-in user's avatar, the assessment
 * name and a status label whose colours depend on the current flow step. Ended assessments that
 * have a result also show a performance-result line. Taps on the avatar are reported through the
 * item-child click listener.
 */
package com.brarerix.hrm.capacity_performance.fragment.mine;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.model.UserInfo;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.base.utils.SharedUtils;
import com.brarerix.hrm.R;
import com.brarerix.hrm.capacity_performance.CheckStatus;
import com.brarerix.hrm.capacity_performance.model.result.MineResult;
import com.facebook.drawee.view.SimpleDraweeView;

import java.math.BigDecimal;
import java.util.List;

public class MineAdapter extends BaseQuickAdapter<MineResult, BaseViewHolder> {

    public MineAdapter(int layoutResId, List<MineResult> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holper, MineResult item) {

        // User info is read on every bind, so every row shows the logged-in user's logo, not
        // anything taken from the item.
        UserInfo userInfo = SharedUtils.getUserInfo();
        String userLogo = userInfo.getUserLogo();

        SimpleDraweeView item_mine_userLogo = holper.getView(R.id.item_mine_userLogo);
        FrescoUtil.loadImage(item_mine_userLogo, userLogo);

        holper.setText(R.id.item_mine_title, item.getAssessName())
                .setText(R.id.item_mine_status, item.getViewAssessFlowCurrent())
                .addOnClickListener(R.id.item_mine_userLogo);

        TextView item_mine_status = holper.getView(R.id.item_mine_status);

        TextView item_mine_performanceResult = holper.getView(R.id.item_mine_performanceResult);
        // The result line is hidden on every bind because row views are recycled. Without this, a
        // row reused from an ended assessment would keep showing its old result.
        item_mine_performanceResult.setVisibility(View.GONE);

        setText(item_mine_status, item.getAssessFlowCurrent(), item_mine_performanceResult, item.getAssessResult());
    }

    private void setText(TextView item_mine_status, Integer assessFlowCurrent, TextView item_mine_performanceResult, BigDecimal assessResult) {

        // Calling equals on the constant lets a null step fall through to the default style. There
        // are three cases: the first constant, END, and everything else.
        if (CheckStatus.TARGET_FORMULATE.equals(assessFlowCurrent)) {
            item_mine_status.setBackgroundResource(R.drawable.shape_solid_e7f5ff_corners_1dp); //指标制定中
            item_mine_status.setTextColor(mContext.getResources().getColor(R.color.color328CFF));
        } else if (CheckStatus.END.equals(assessFlowCurrent)) {
            item_mine_status.setBackgroundResource(R.drawable.shape_solid_e7f8f3_corners_1dp); //已结束
            item_mine_status.setTextColor(mContext.getResources().getColor(R.color.color15C187));
            if (assessResult != null) {
                // The BigDecimal's text is passed into a string resource. For example, a result of
                // 92.5 gives the format argument "92.5".
                String performance_result = mContext.getString(R.string.performance_result, assessResult.toString());
                item_mine_performanceResult.setVisibility(View.VISIBLE);
                item_mine_performanceResult.setText(performance_result);
            }
        } else {
            item_mine_status.setBackgroundResource(R.drawable.shape_solid_fff6e9_corners_1dp); //其他
            item_mine_status.setTextColor(mContext.getResources().getColor(R.color.color_FFAD25));
        }
    }
}
