/*
 * Binds one node member per row: name, department, avatar and a status tag whose colours depend on
 * the setting status. Each row also has a bar of up to four action buttons. Each button's
 * visibility comes from its 101/102 flag, and the bar is hidden when all four flags are 102.
 * Button clicks go to the activity's child-click listener, not to this class.
 */
package com.brarerix.hrm.capacity_performance.activity.mutual_evaluation;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.hrm.R;
import com.brarerix.hrm.capacity_performance.MutualEvaluationType;
import com.brarerix.hrm.capacity_performance.model.result.MutualEvaluation;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class MutualEvaluationAdapter extends BaseQuickAdapter<MutualEvaluation, BaseViewHolder> {
    /**
     * Package-private. It is given the activity's adapterList, so both index the same rows until
     * setNewData replaces it.
     */
    MutualEvaluationAdapter(int layoutId, List<MutualEvaluation> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MutualEvaluation item) {
        // addOnClickListener registers each button id so that its clicks reach the activity's
        // setOnItemChildClickListener with the row position.
        helper.setText(R.id.item_mutual_evaluation_userName, item.getExecuteUserName())
                .setText(R.id.item_mutual_evaluation_userDeptContent, item.getExecuteUserDeptName())
                .addOnClickListener(R.id.item_mutual_evaluation_pressLayout)
                .addOnClickListener(R.id.item_mutual_evaluation_skipLayout)
                .addOnClickListener(R.id.item_mutual_evaluation_deliverLayout)
                .addOnClickListener(R.id.item_mutual_evaluation_againLayout);

        Integer settingStatus = item.getSettingStatus();

        TextView textView = helper.getView(R.id.item_mutual_evaluation_type);
        // A "no operation" or "refuse" status uses the E98E46 text colour on the ffeee1 shape. Any
        // other status, including null, uses the 328CFF text colour on the eaf3ff shape.
        if (MutualEvaluationType.NO_OPERATION.equals(settingStatus) || MutualEvaluationType.REFUSE.equals(settingStatus)) {
            textView.setTextColor(mContext.getResources().getColor(R.color.colorE98E46));
            textView.setBackgroundResource(R.drawable.shape_solid_ffeee1_corners_1dp);
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.color328CFF));
            textView.setBackgroundResource(R.drawable.shape_solid_eaf3ff_corners_1dp);
        }
        textView.setText(item.getSettingStatusTag());

        int isAgain = item.getIsAgain();
        int isSkip = item.getIsSkip();
        int isTransfer = item.getIsTransfer();
        int isUrged = item.getIsUrged();

        // The whole bar is hidden only when all four flags are 102. Otherwise setGone(id, true)
        // shows a button exactly when its flag is 101. For example, again=101 with the rest 102
        // shows the bar with only the re-grade button.
        if (102 == isAgain && 102 == isSkip && 102 == isTransfer && 102 == isUrged) {
            helper.setGone(R.id.item_mutual_evaluation_bottomLayout, false);
        } else {
            helper.setGone(R.id.item_mutual_evaluation_bottomLayout, true);
            helper.setGone(R.id.item_mutual_evaluation_againLayout, 101 == isAgain)//管理员是否可重新评定 101是 102否
                    .setGone(R.id.item_mutual_evaluation_deliverLayout, 101 == isTransfer)//管理员是否可转交 101是 102否
                    .setGone(R.id.item_mutual_evaluation_skipLayout, 101 == isSkip)//管理员是否可跳过 101是 102否
                    .setGone(R.id.item_mutual_evaluation_pressLayout, 101 == isUrged);//管理员是否可催办 101是 102否
        }
        // The avatar is loaded from the execute user's head URL into the row's drawee view.
        FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.item_mutual_evaluation_userLogo), item.getExecuteUserHeadUrl());
    }
}
