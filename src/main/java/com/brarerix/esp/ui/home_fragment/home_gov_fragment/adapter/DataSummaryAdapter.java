/*
 * Renders brief-report summary cells that show a title, a leading value and its unit, with the
 * value and unit taken from the first entry of each item's detail list. Items flagged as skip get
 * a right arrow drawn after the title, and all other items have any arrow cleared. When the detail
 * entry cannot be read, the cell shows "0" with no unit, and the number font is applied in either
 * case.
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

public class DataSummaryAdapter extends BaseQuickAdapter<DataBriefReportItemVO, BaseViewHolder> {
    public DataSummaryAdapter() {
        super(R.layout.base_item_child_data_align_left);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataBriefReportItemVO item) {
        TextView titleText = (TextView) helper.getView(R.id.tv_title);
        TextView dataNumText = (TextView) helper.getView(R.id.tv_data_no);
        TextView dataUnitText = (TextView) helper.getView(R.id.tv_data_unit);
        if (item.isSkip()) {
            Drawable rightDrawable = mContext.getResources().getDrawable(R.drawable.ic_arrow_right_gray_solid_easy);
            // setCompoundDrawables draws nothing for a drawable without bounds, so the arrow is
            // sized to its minimum width and height before it is attached.
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            titleText.setCompoundDrawables(null, null, rightDrawable, null);
        } else {
            // A recycled view may still carry the arrow from an earlier skip item, so the arrow is
            // removed explicitly rather than left as it was.
            titleText.setCompoundDrawables(null, null, null, null);
        }
        titleText.setText(item.getItemTitle());
        // A null detail list, an empty list or a null first entry throws inside this block, and
        // the catch shows "0" with an empty unit.
        try {
            List<DataBriefReportItemVO.ItemBean> itemDetailList = item.getItemDetailList();
            DataBriefReportItemVO.ItemBean itemBean = itemDetailList.get(0);
            dataNumText.setText(itemBean.getItemValue());
            dataUnitText.setText(itemBean.getItemUnit());
        } catch (Exception e) {
            dataNumText.setText("0");
            dataUnitText.setText("");
        }
        // The number font is applied after both the normal path and the fallback, so the "0"
        // fallback looks the same as real values.
        FontUtils.setNumText(mContext, dataNumText);
    }
}
