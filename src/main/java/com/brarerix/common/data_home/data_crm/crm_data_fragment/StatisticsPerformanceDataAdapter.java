/*
 * Binds each performance-data card: a title, an optional right arrow, and one or two value/unit
 * pairs. Every field is cleared before binding, because recycled views keep the text from earlier
 * rows. After binding, the font size of each number is chosen from the text that ended up in it.
 */
package com.brarerix.common.data_home.data_crm.crm_data_fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.StringUtils;
import com.brarerix.common.R;
import com.brarerix.common.model.result.data_crm.StatisticsPerformanceDataVO;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class StatisticsPerformanceDataAdapter extends BaseQuickAdapter<StatisticsPerformanceDataVO.DataBriefBean.DataContentListBean, BaseViewHolder> {

    public StatisticsPerformanceDataAdapter() {
        super(R.layout.app_work_latest_item_child_num_center_card);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, StatisticsPerformanceDataVO.DataBriefBean.DataContentListBean s) {
        TextView tvTitle = baseViewHolder.getView(R.id.tv_title);
        ImageView ivRight = baseViewHolder.getView(R.id.iv_right);
        TextView tvDataNo = baseViewHolder.getView(R.id.tv_data_no);
        TextView tvDataUnit = baseViewHolder.getView(R.id.tv_data_unit);
        TextView tvDivider = baseViewHolder.getView(R.id.tv_divider);
        TextView tvDataNo2 = baseViewHolder.getView(R.id.tv_data_no2);
        TextView tvDataUnit2 = baseViewHolder.getView(R.id.tv_data_unit2);

        // This reset matters: without it, a row with fewer values would still show a recycled
        // row's second value, unit or divider.
        ivRight.setVisibility(View.GONE);
        tvDataNo.setText("");
        tvDataUnit.setText("");
        tvDivider.setText("");
        tvDataNo2.setText("");
        tvDataUnit2.setText("");

        tvTitle.setText(s.getItemTitle());
        // The arrow is shown only for items marked skip.
        if(s.isSkip())
        {
            ivRight.setVisibility(View.VISIBLE);
        }
        else
        {
            ivRight.setVisibility(View.GONE);
        }
        List<StatisticsPerformanceDataVO.DataBriefBean.DataContentListBean.ItemDetailListBean> list = s.getItemDetailList();
        // A null or empty detail list shows "0" with no unit.
        if (CollectionUtils.isEmpty(list)) {
            tvDataNo.setText("0");
        } else {
            if (list.size() == 1) {
                tvDataNo.setText(list.get(0).getItemValue());
                tvDataUnit.setText(list.get(0).getItemUnit());
            } else {
                tvDataNo.setText(list.get(0).getItemValue());
                tvDataUnit.setText(list.get(0).getItemUnit());
                tvDivider.setText("/");
                tvDataNo2.setText(list.get(1).getItemValue());
                tvDataUnit2.setText(list.get(1).getItemUnit());
            }
        }

        // The sizes are chosen from the final text. When StringUtils.isChinese reports true the
        // number is shown at 13sp, otherwise at 18sp. Even an empty second number gets a size, so
        // a recycled view never keeps a stale one.
        String no1 = tvDataNo.getText().toString();
        String no2 = tvDataNo2.getText().toString();
        if (StringUtils.isChinese(no1)) {
            tvDataNo.setTextSize(13);
        } else {
            tvDataNo.setTextSize(18);
        }
        if (StringUtils.isChinese(no2)) {
            tvDataNo2.setTextSize(13);
        } else {
            tvDataNo2.setTextSize(18);
        }
    }
}
