/*
 * Binds one statistics tile: a title, an optional arrow, and either one value or two values
 * separated by a slash, each with its unit. Every field is cleared first, so a recycled row never
 * keeps the previous item's text. After the text is set, each value's size is chosen from its
 * content. Text that StringUtils.isChinese accepts gets size 13, and anything else gets the number
 * font at size 22.
 */
package com.belmetec.esp.green_through_train.government;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.FontUtils;
import com.brarerix.base.utils.StringUtils;
import com.brarerix.common.R;
import com.brarerix.common.model.result.data_crm.StatisticsPerformanceDataVO;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class TodayDataChildAdapter extends BaseQuickAdapter<StatisticsPerformanceDataVO.DataBriefBean.DataContentListBean, BaseViewHolder> {
    public TodayDataChildAdapter() {
        super(R.layout.base_item_child_data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StatisticsPerformanceDataVO.DataBriefBean.DataContentListBean item) {
        TextView tv_title = helper.getView(R.id.tv_title);
        ImageView iv_right = helper.getView(R.id.iv_right);
        TextView tv_data_no = helper.getView(R.id.tv_data_no);
        TextView tv_data_unit = helper.getView(R.id.tv_data_unit);
        TextView tv_divider = helper.getView(R.id.tv_divider);
        TextView tv_data_no2 = helper.getView(R.id.tv_data_no2);
        TextView tv_data_unit2 = helper.getView(R.id.tv_data_unit2);

        // Clicks on cl_layout go to the adapter's child-click listener rather than its item-click
        // listener.
        helper.addOnClickListener(R.id.cl_layout);
        iv_right.setVisibility(View.GONE);
        tv_data_no.setText("");
        tv_data_unit.setText("");
        tv_divider.setText("");
        tv_data_no2.setText("");
        tv_data_unit2.setText("");
        //显示抬头
        tv_title.setText(item.getItemTitle());
        if (item.isSkip()) {
            iv_right.setVisibility(View.VISIBLE);
        } else {
            iv_right.setVisibility(View.GONE);
        }
        //显示内容
        List<StatisticsPerformanceDataVO.DataBriefBean.DataContentListBean.ItemDetailListBean> itemDetailList = item.getItemDetailList();
        // A null or empty list shows "0". One entry shows its value, or "0" when the value is
        // empty, followed by its unit. Two or more entries show only the first two. For example,
        // values 5 and 12 appear as "5", the first unit, "/", "12" and the second unit.
        if (CollectionUtils.isEmpty(itemDetailList)) {
            tv_data_no.setText("0");
        } else if (itemDetailList.size() == 1) {
            if (TextUtils.isEmpty(itemDetailList.get(0).getItemValue())) {
                tv_data_no.setText("0");
            } else {
                tv_data_no.setText(itemDetailList.get(0).getItemValue());
            }
            tv_data_unit.setText(itemDetailList.get(0).getItemUnit());

        } else {
            tv_data_no.setText(itemDetailList.get(0).getItemValue());
            tv_data_unit.setText(itemDetailList.get(0).getItemUnit());
            tv_divider.setText("/");
            tv_data_no2.setText(itemDetailList.get(1).getItemValue());
            tv_data_unit2.setText(itemDetailList.get(1).getItemUnit());
        }
        // Reads the final text back, so the "0" placeholder and a cleared second value also go
        // through the size check below.
        String data_no = tv_data_no.getText().toString();
        String data_no2 = tv_data_no2.getText().toString();
        if (StringUtils.isChinese(data_no)) {
            // setTextSize(float) uses scaled pixels, so 13 and 22 follow the user's font scale.
            tv_data_no.setTextSize(13);
        } else {
            FontUtils.setNumText(mContext, tv_data_no);
            tv_data_no.setTextSize(22);
        }
        if (StringUtils.isChinese(data_no2)) {
            tv_data_no2.setTextSize(13);
        } else {
            FontUtils.setNumText(mContext, tv_data_no2);
            tv_data_no2.setTextSize(22);
        }
    }
}
