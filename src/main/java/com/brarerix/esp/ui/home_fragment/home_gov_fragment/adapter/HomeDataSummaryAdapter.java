/*
 * Renders data summary tiles from DataBriefReportItemVO with the same rules as DataSummaryAdapter:
 * an optional arrow after the title, and a value and unit read from the first detail entry with a
 * "0" fallback. The differences are the item_home_data_summary layout and its tv_data_num id for
 * the value.
 */
package com.brarerix.esp.ui.home_fragment.home_gov_fragment.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.FontUtils;
import com.brarerix.esp.R;
import com.brarerix.esp.ui.home_fragment.model.result.DataBriefReportItemVO;

import java.util.List;

public class HomeDataSummaryAdapter extends BaseQuickAdapter<DataBriefReportItemVO, BaseViewHolder> {

    public HomeDataSummaryAdapter() {
        super(R.layout.item_home_data_summary);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataBriefReportItemVO item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvNum = helper.getView(R.id.tv_data_num);
        TextView tvUnit = helper.getView(R.id.tv_data_unit);

        if (item.isSkip()) {
            Drawable rightDrawable = mContext.getResources().getDrawable(R.drawable.ic_arrow_right_gray_solid_easy);
            // Bounds must be set before setCompoundDrawables or the arrow is not drawn; using the
            // minimum size keeps the arrow at its own dimensions.
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            tvTitle.setCompoundDrawables(null, null, rightDrawable, null);
        } else {
            // Clearing is needed because a recycled view may still hold the arrow from an earlier
            // skip item.
            tvTitle.setCompoundDrawables(null, null, null, null);
        }
        tvTitle.setText(item.getItemTitle());
        // Only the first detail entry is read; a null or empty list, or a null first entry, lands
        // in the catch and shows "0" with an empty unit.
        try {
            List<DataBriefReportItemVO.ItemBean> itemDetailList = item.getItemDetailList();
            DataBriefReportItemVO.ItemBean itemBean = itemDetailList.get(0);
            tvNum.setText(itemBean.getItemValue());
            tvUnit.setText(itemBean.getItemUnit());
        } catch (Exception e) {
            tvNum.setText("0");
            tvUnit.setText("");
        }
        // The number font is set after both branches, so the fallback "0" uses the same font as
        // real values.
        FontUtils.setNumText(mContext, tvNum);
    }
}
