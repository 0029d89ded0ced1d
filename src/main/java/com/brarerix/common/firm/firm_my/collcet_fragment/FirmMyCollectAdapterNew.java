/*
 * Binds a compact collected-firm row: the logo with a default fallback, the firm name capped at
 * 252dp, and a status label chosen from the authentication value. Only the more button is
 * registered as a clickable child, for the host's child-click callback.
 */
package com.brarerix.common.firm.firm_my.collcet_fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.common.R;
import com.brarerix.common.model.result.firm.FirmMyCollectListVO;
import com.facebook.drawee.view.SimpleDraweeView;

public class FirmMyCollectAdapterNew extends BaseQuickAdapter<FirmMyCollectListVO.ListBean, BaseViewHolder> {

    public FirmMyCollectAdapterNew() {
        super(R.layout.common_firm_my_collect_item_simple);
    }

    @Override
    protected void convert(BaseViewHolder helper, FirmMyCollectListVO.ListBean item) {
        SimpleDraweeView ivLogo = helper.getView(R.id.iv_logo);
        // An empty logo URL falls back to the default company image, so a recycled row does not
        // keep the old logo.
        if (!TextUtils.isEmpty(item.getLogo())) {
            FrescoUtil.loadImage(ivLogo, item.getLogo());
        } else {
            ivLogo.setImageResource(R.drawable.base_ic_default_company);
        }

        TextView tvFirmName = helper.getView(R.id.tv_firm_name);
        tvFirmName.setMaxWidth(DensityUtils.dpToPx(mContext, 252.0F));
        //设置门户名称
        helper.setText(R.id.tv_firm_name, item.getFirmName());

        TextView tvState = helper.getView(R.id.tv_state);
        TextView tvStateWaiting = helper.getView(R.id.tv_state_waiting);
        ImageView ivAuthentication = helper.getView(R.id.iv_authentication);

        // Status 2 shows the badge and the "authenticated" label, status 1 shows only the waiting
        // label, and any other value shows the "unauthenticated" label. Each branch sets all three
        // views, so recycled rows never mix states.
        if (item.getIsAttestation() == 2) {
            //认证状态：2.已认证；1.等待审核；其他.未认证
            ivAuthentication.setVisibility(View.VISIBLE);

            tvState.setVisibility(View.VISIBLE);
            tvState.setText("已认证");

            tvStateWaiting.setVisibility(View.GONE);

        } else if (item.getIsAttestation() == 1) {

            ivAuthentication.setVisibility(View.GONE);

            tvState.setVisibility(View.GONE);

            tvStateWaiting.setVisibility(View.VISIBLE);

        } else {
            ivAuthentication.setVisibility(View.GONE);

            tvState.setVisibility(View.VISIBLE);
            tvState.setText("未认证");

            tvStateWaiting.setVisibility(View.GONE);

        }

        // Only the more button's clicks reach the host. The rest of the row has no child click
        // registered.
        helper.addOnClickListener(R.id.rl_more);
    }
}
