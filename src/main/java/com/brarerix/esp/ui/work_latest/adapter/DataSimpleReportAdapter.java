/*
 * Binds one data-brief entry per row: a title whose width is limited when it does not fit, an
 * optional arrow icon, and up to two value-and-unit pairs separated by a slash. The values come
 * from the entry's detail list. Only the first two details are shown, and an empty list shows 0.
 */
package com.brarerix.esp.ui.work_latest.adapter;

import android.graphics.Paint;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.base.utils.DensityUtils;
import com.brarerix.base.utils.StringUtils;
import com.brarerix.esp.R;
import com.brarerix.esp.model.Result.WorkLatestDataBriefVO;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class DataSimpleReportAdapter extends BaseQuickAdapter<WorkLatestDataBriefVO.DataBriefBean.DataContentListBean, BaseViewHolder> {

    public DataSimpleReportAdapter() {
        super(R.layout.app_item_work_latest_data_simple_report);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkLatestDataBriefVO.DataBriefBean.DataContentListBean item) {
        TextView tvDataNo = helper.getView(R.id.tv_data_no);
        TextView tvDataUnit = helper.getView(R.id.tv_data_unit);
        TextView tvDivider = helper.getView(R.id.tv_divider);
        TextView tvDataNo2 = helper.getView(R.id.tv_data_no2);
        TextView tvDataUnit2 = helper.getView(R.id.tv_data_unit2);

        helper.setText(R.id.tv_title, item.getItemTitle());

        TextView tvTitle = helper.getView(R.id.tv_title);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();

        int maxWidth;
        // Rows with isSkip true show the iv_right arrow, which leaves the title 65dp of room
        // instead of 85dp.
        if (item.isSkip()) { // 跳转
            helper.setGone(R.id.iv_right, true);
            maxWidth = DensityUtils.dpToPx(mContext, 65f);
        } else {
            helper.setGone(R.id.iv_right, false);
            maxWidth = DensityUtils.dpToPx(mContext, 85f);
        }

        // The title is measured with a Paint at text size 12, and the result goes through dpToPx
        // before it is compared with the limit. If the title is wider, its width is fixed to the
        // limit and BaseUtils.adapterSizeText sizes it; otherwise it wraps its content at 12.
        // getItemTitle must not be null, since measureText rejects null.
        Paint paint = new Paint();
        paint.setTextSize(12);
        float textWidth = paint.measureText(item.getItemTitle());
        if (DensityUtils.dpToPx(mContext, textWidth) > maxWidth) { // 如果文字超了，就设置最大宽度，并且设置字体大小
            layoutParams.width = maxWidth;
            BaseUtils.adapterSizeText(tvTitle, 12);
        } else {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            tvTitle.setTextSize(12);
        }
        tvTitle.setLayoutParams(layoutParams);

        List<WorkLatestDataBriefVO.DataBriefBean.DataContentListBean.ItemDetailListBean> itemDetailList = item.getItemDetailList();
        if (CollectionUtils.isNotEmpty(itemDetailList)) {
            WorkLatestDataBriefVO.DataBriefBean.DataContentListBean.ItemDetailListBean itemDetailListBean = itemDetailList.get(0);

            String itemValue = itemDetailListBean.getItemValue();
            // Values that StringUtils.isChinese accepts are set at 14sp and all others at 16sp.
            tvDataNo.setTextSize(TypedValue.COMPLEX_UNIT_SP, StringUtils.isChinese(itemValue) ? 14 : 16);
            tvDataNo.setText(itemValue);
            tvDataUnit.setText(itemDetailListBean.getItemUnit());

            // Only the first two details are used; any detail after the second is ignored.
            if (itemDetailList.size() > 1) { // 如果长度超过1
                tvDivider.setText("/");
                WorkLatestDataBriefVO.DataBriefBean.DataContentListBean.ItemDetailListBean itemDetailListBean2 = itemDetailList.get(1);

                String itemValue2 = itemDetailListBean2.getItemValue();
                tvDataNo2.setTextSize(TypedValue.COMPLEX_UNIT_SP, StringUtils.isChinese(itemValue2) ? 14 : 16);
                tvDataNo2.setText(itemValue2);
                tvDataUnit2.setText(itemDetailListBean2.getItemUnit());
            } else {
                // Every branch writes all the second-pair views, so a recycled row never shows
                // another item's second value.
                tvDivider.setText("");
                tvDataNo2.setText("");
                tvDataUnit2.setText("");
            }
        } else {
            // A null or empty detail list shows 0 at 16sp, with no unit and no second pair.
            tvDataNo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tvDataNo.setText("" + 0);
            tvDataUnit.setText("");
            tvDivider.setText("");
            tvDataNo2.setText("");
            tvDataUnit2.setText("");
        }
    }

}
