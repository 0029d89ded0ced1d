/*
 * Binds each employee row of a salary sheet: avatar, name, department, a colored status badge and
 * the label of the row's action button, all chosen from status codes 1 to 5. The button reads
 * "Send" for status 1, "Withdraw" for 2 to 4 and "Resend" for 5, which matches how the activity
 * chooses between its send and withdraw dialogs. The divider is hidden on the last row. The avatar
 * and the button are registered as child-click targets, so taps on them reach the activity's
 * item-child-click listener.
 */
package com.brarerix.hrm.salary.pay_slip_send;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.hrm.R;
import com.brarerix.hrm.salary.model.result.PaySlipSendDataVO;
import com.facebook.drawee.view.SimpleDraweeView;

public class PaySlipSendAdapter extends BaseQuickAdapter<PaySlipSendDataVO.PersonBean, BaseViewHolder> {
    public PaySlipSendAdapter() {
        super(R.layout.item_salary_pay_slip_send);
    }

    @Override
    protected void convert(BaseViewHolder helper, PaySlipSendDataVO.PersonBean item) {
        // 处理底部分割线
        if (helper.getAdapterPosition() + 1 == mData.size()) {
            // The divider is hidden only when this is the last row. For example, with 10 rows,
            // adapter position 9 gives 9 + 1 == 10 and hides it.
            helper.setGone(R.id.view_line, false);
        } else {
            helper.setGone(R.id.view_line, true);
        }

        FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.iv_user_header), item.getUserHeadUrl());
        // Name and department fall back to an empty string, so a recycled row never shows the
        // previous person's text.
        helper.setText(R.id.tv_name, TextUtils.isEmpty(item.getUserName()) ? "" : item.getUserName());
        helper.setText(R.id.tv_department, !TextUtils.isEmpty(item.getDepartmentNameMaster()) ? (item.getDepartmentNameMaster()) : "");

        // 1-未发送
        // 2-未查看
        // 3-已查看
        // 4-已确认
        // 5-已撤回
        if (1 == item.getStatus()) {
            // Each status branch sets the badge text, background and text color plus the button
            // label. Status values outside 1 to 5 set none of these views.
            helper.setText(R.id.tv_type, "未发送");
            helper.setBackgroundRes(R.id.tv_type, R.drawable.shape_solid_edeff2_corners_1dp);
            helper.setTextColor(R.id.tv_type, ContextCompat.getColor(mContext, R.color.color909399));
            helper.setText(R.id.tv_button, "发送");
        } else if (2 == item.getStatus()) {
            helper.setText(R.id.tv_type, "未查看");
            helper.setBackgroundRes(R.id.tv_type, R.drawable.shape_solid_e7f5ff_corners_1dp);
            helper.setTextColor(R.id.tv_type, ContextCompat.getColor(mContext, R.color.colorAccent));
            helper.setText(R.id.tv_button, "撤回");
        } else if (3 == item.getStatus()) {
            helper.setText(R.id.tv_type, "已查看");
            helper.setBackgroundRes(R.id.tv_type, R.drawable.shape_solid_ecffee_corners_1dp);
            // Viewed (3) and confirmed (4) share the same green badge style and differ only in
            // text.
            helper.setTextColor(R.id.tv_type, ContextCompat.getColor(mContext, R.color.color7CC384));
            helper.setText(R.id.tv_button, "撤回");
        } else if (4 == item.getStatus()) {
            helper.setText(R.id.tv_type, "已确认");
            helper.setBackgroundRes(R.id.tv_type, R.drawable.shape_solid_ecffee_corners_1dp);
            helper.setTextColor(R.id.tv_type, ContextCompat.getColor(mContext, R.color.color7CC384));
            helper.setText(R.id.tv_button, "撤回");
        } else if (5 == item.getStatus()) {
            helper.setText(R.id.tv_type, "已撤回");
            helper.setBackgroundRes(R.id.tv_type, R.drawable.shape_solid_ffeee1_corners_1dp);
            helper.setTextColor(R.id.tv_type, ContextCompat.getColor(mContext, R.color.colorE98E46));
            helper.setText(R.id.tv_button, "重新发送");
        }

        // These ids route taps to setOnItemChildClickListener in the activity, which tells them
        // apart by view id.
        helper.addOnClickListener(R.id.iv_user_header);
        helper.addOnClickListener(R.id.tv_button);
    }
}
