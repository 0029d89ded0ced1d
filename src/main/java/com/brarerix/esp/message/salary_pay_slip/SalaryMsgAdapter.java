/*
 * Binds each salary message to a list row: the name, the creation time, a sender avatar loaded
 * through Fresco, and a pay-slip image set to a fixed height. It registers child clicks on the
 * pay-slip layout and the avatar. SalaryMsgActivity's item-child listener receives these clicks.
 */
package com.brarerix.esp.message.salary_pay_slip;

import android.support.constraint.ConstraintLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.esp.R;
import com.brarerix.esp.model.Result.SalaryMsgResultVO;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class SalaryMsgAdapter extends BaseQuickAdapter<SalaryMsgResultVO, BaseViewHolder> {
    public SalaryMsgAdapter(int layoutResId, List<SalaryMsgResultVO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SalaryMsgResultVO item) {
        helper.setText(R.id.tv_name, item.getSalaryName());
        helper.setText(R.id.item_msg_title, item.getCreateTime());
        FrescoUtil.loadImage((SimpleDraweeView) helper.getView(R.id.iv_user_header), item.getUserHeadUrl());
        ImageView ivSalary = helper.getView(R.id.iv_pay_slip);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivSalary.getLayoutParams();
        // 155 dp is converted to pixels for the screen density. The cast above requires the image
        // to sit inside a ConstraintLayout.
        layoutParams.height = DensityUtils.dpToPx(mContext, 155);
        ivSalary.setLayoutParams(layoutParams);
        helper.addOnClickListener(R.id.layout_pay_slip);
        helper.addOnClickListener(R.id.iv_user_header);
    }
}
