/*
 * Renders business cards in a BaseQuickAdapter list, filling the avatar, name, company and job on
 * each convert. A card marked as received shows a received label. Any other card shows a look
 * button whose taps are reported as child clicks.
 */
package com.brarerix.common.business_card.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.common.R;
import com.brarerix.common.model.result.QueryMyCardCaseResult;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class BusinessCardHolderNewAdapter extends BaseQuickAdapter<QueryMyCardCaseResult, BaseViewHolder> {

    public BusinessCardHolderNewAdapter() {
        super(R.layout.common_item_business_card_holder_new, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryMyCardCaseResult item) {
        TextView tvReceived = helper.getView(R.id.tv_received);
        TextView tvLook = helper.getView(R.id.tv_look);
        // The value is boxed, so null counts as not received; it is unboxed for the == 1 test only
        // after the null check.
        Integer isReceive = item.getIsReceive();
        if (isReceive != null && isReceive == 1) {
            tvReceived.setVisibility(View.VISIBLE);
            tvLook.setVisibility(View.GONE);
        } else {
            // INVISIBLE keeps the label's space in the row, while the look button becomes visible
            // next to it.
            tvReceived.setVisibility(View.INVISIBLE);
            tvLook.setVisibility(View.VISIBLE);
            // Registers tv_look as a child view so its taps reach the adapter's item child click
            // listener; received rows never register it.
            helper.addOnClickListener(R.id.tv_look);
        }

        SimpleDraweeView simpleDraweeView = helper.getView(R.id.iv_head);
        FrescoUtil.loadImage(simpleDraweeView, item.getUserHead());

        // Null or empty values become empty text on each of the three views.
        helper.setText(R.id.tv_name, TextUtils.isEmpty(item.getUserName()) ? "" : item.getUserName())
                .setText(R.id.tv_company, TextUtils.isEmpty(item.getTeamName()) ? "" : item.getTeamName())
                .setText(R.id.tv_job, TextUtils.isEmpty(item.getEmployeeJob()) ? "" : item.getEmployeeJob());

    }
}
