/*
 * Binds performance entries to stat cards that show a title and one or two value-unit pairs. An
 * arrow icon is shown for entries marked to skip.
 */
package com.brarerix.common.data_home.data_crm.crm_data_fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.StringUtils;
import com.brarerix.common.R;
import com.brarerix.common.model.result.data_crm.StatisticsAddPerformanceDataVO;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class CrmDataPerformanceAddAdapter extends BaseQuickAdapter<StatisticsAddPerformanceDataVO.DataContentListBean, BaseViewHolder> {

    public CrmDataPerformanceAddAdapter() {
        super(R.layout.app_work_latest_item_child_num_center_card);
    }

    @Override
    protected void convert(BaseViewHolder helper, StatisticsAddPerformanceDataVO.DataContentListBean item) {

        TextView tvTitle = helper.getView(R.id.tv_title);
        ImageView ivRight = helper.getView(R.id.iv_right);
        TextView tvDataNo = helper.getView(R.id.tv_data_no);
        TextView tvDataUnit = helper.getView(R.id.tv_data_unit);
        TextView tvDivider = helper.getView(R.id.tv_divider);
        TextView tvDataNo2 = helper.getView(R.id.tv_data_no2);
        TextView tvDataUnit2 = helper.getView(R.id.tv_data_unit2);

        // Every text is cleared first because rows are recycled; otherwise a card with one value
        // could keep a previous card's second value.
        ivRight.setVisibility(View.GONE);

        tvDataNo.setText("");
        tvDataUnit.setText("");
        tvDivider.setText("");
        tvDataNo2.setText("");
        tvDataUnit2.setText("");

        tvTitle.setText(item.getItemTitle());

        // setGone with true makes the arrow visible, so it shows exactly when isSkip is true,
        // overriding the GONE set above.
        if (item.isSkip()) {
            helper.setGone(R.id.iv_right, true);
        } else {
            helper.setGone(R.id.iv_right, false);
        }

        List<StatisticsAddPerformanceDataVO.DataContentListBean.ItemDetailListBean> detailList = item.getItemDetailList();

        // A null or empty list shows "0", and one entry fills the first pair. Two or more entries
        // fill both pairs joined by "/", and entries after the second are not shown.
        if (CollectionUtils.isEmpty(detailList)) {
            tvDataNo.setText("0");

        } else if (detailList.size() == 1) {
            tvDataNo.setText(detailList.get(0).getItemValue());
            tvDataUnit.setText(detailList.get(0).getItemUnit());
        } else {

            tvDataNo.setText(detailList.get(0).getItemValue());
            tvDataUnit.setText(detailList.get(0).getItemUnit());

            tvDivider.setText("/");

            tvDataNo2.setText(detailList.get(1).getItemValue());
            tvDataUnit2.setText(detailList.get(1).getItemUnit());
        }

        String dataNo = tvDataNo.getText().toString();
        String dataNo2 = tvDataNo2.getText().toString();
        // Values that StringUtils.isChinese accepts get 13 sp and others 18 sp. The size is set on
        // every bind, so a recycled view never keeps the other size.
        if (StringUtils.isChinese(dataNo)) {
            tvDataNo.setTextSize(13);
        } else {
            tvDataNo.setTextSize(18);
        }

        if (StringUtils.isChinese(dataNo2)) {
            tvDataNo2.setTextSize(13);
        } else {
            tvDataNo2.setTextSize(18);
        }
    }
}
