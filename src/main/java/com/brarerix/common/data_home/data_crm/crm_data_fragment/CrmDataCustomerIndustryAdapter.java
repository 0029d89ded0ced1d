/*
 * Binds customer-industry entries to rows with a title, a bracketed count, a percentage and a
 * progress bar. The bar's fill is a left-to-right gradient taken from the entry's first two
 * colors.
 */
package com.brarerix.common.data_home.data_crm.crm_data_fragment;

import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.LogUtils;
import com.brarerix.common.R;
import com.brarerix.common.model.result.data_crm.CustomerInfoVO;

public class CrmDataCustomerIndustryAdapter extends BaseQuickAdapter<CustomerInfoVO.CustomerIndustryListBean, BaseViewHolder> {

    public CrmDataCustomerIndustryAdapter() {
        super(R.layout.common_data_item_crm_data_customer_industry);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerInfoVO.CustomerIndustryListBean item) {
        helper.setText(R.id.tv_title, item.getName());
        helper.setText(R.id.tv_num, String.format("(%s)", item.getNum()));
        helper.setText(R.id.tv_percent, item.getProportion() + "%");


        // Both ends default to the accent color so the bar still draws when colors are missing. If
        // only the first color parses, the bar runs from that color to the accent.
        int color1 = BaseUtils.getColor(mContext, R.color.colorAccent);
        int color2 = BaseUtils.getColor(mContext, R.color.colorAccent);

        try {
            color1 = Color.parseColor(item.getColors().get(0));
            color2 = Color.parseColor(item.getColors().get(1));
        } catch (Exception e) {
            LogUtils.d(TAG, "后台返回进度条色值为空");
        }

        int mStartColor = color1;
        int mEndColor = color2;
        int[] bgColor = new int[]{mStartColor, mEndColor};

        ProgressBar progressBar = helper.getView(R.id.progress_bar);
        // The bar's existing layer list keeps its other layers, but its progress layer is replaced
        // with a ClipDrawable over the gradient, clipped horizontally from the start edge. The
        // visible share of the gradient therefore follows the progress level.
        LayerDrawable layerDrawable = (LayerDrawable) progressBar.getProgressDrawable();
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, bgColor);
        ClipDrawable clipDrawable;

        clipDrawable = new ClipDrawable(gradientDrawable, Gravity.START, ClipDrawable.HORIZONTAL);
        layerDrawable.setDrawableByLayerId(android.R.id.progress, clipDrawable);
        progressBar.setProgressDrawable(layerDrawable);

        // The proportion is truncated, not rounded: "45.7" shows as 45.7% in the text and sets
        // progress 45. An empty proportion sets 0.
        progressBar.setProgress(TextUtils.isEmpty(item.getProportion()) ? 0 : (int) Double.parseDouble(item.getProportion()));
    }
}
