/*
 * Shows one submitted record per row: creation time, the submitter's avatar loaded through Fresco,
 * the title, a data-scope label and a date span. The scope code picks between two fixed labels and
 * the department name, and the date span shrinks to the start date alone when there is no end
 * date.
 */
package com.brarerix.pes.data_provide.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.pes.R;
import com.brarerix.pes.model.result.DataProvideVO;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class DataProvideAdapter extends BaseQuickAdapter<DataProvideVO.RecordsBean, BaseViewHolder> {
    public DataProvideAdapter() {
        super(R.layout.pes_item_data_provide, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, DataProvideVO.RecordsBean item) {
        TextView time = (TextView) helper.getView(R.id.tv_time);
        SimpleDraweeView photo = (SimpleDraweeView) helper.getView(R.id.iv_photo);
        TextView name = (TextView) helper.getView(R.id.tv_name);
        TextView dataRange = (TextView) helper.getView(R.id.tv_data_range);
        TextView dataTime = (TextView) helper.getView(R.id.tv_data_time);

        time.setText(item.getCreateTime());
        FrescoUtil.loadImage(photo, item.getUserHeadUrl());
        name.setText(item.getTitle());
        // Maps scope codes "1", "2" and "3" to a self label, the department name and a
        // whole-company label; any other code leaves the previous text of a recycled row.
        // getDataScope must not be null because equals is called on it.
        if (item.getDataScope().equals("1")) {
            dataRange.setText("本人");
        } else if (item.getDataScope().equals("2")) {
            dataRange.setText(item.getDeptName());
        } else if (item.getDataScope().equals("3")) {
            dataRange.setText("全公司");
        }

        // With start A and end B the row shows "A~B"; with an empty or null end it shows just A.
        if (TextUtils.isEmpty(item.getEndDate())) {
            dataTime.setText(item.getStartDate());
        } else {
            dataTime.setText(item.getStartDate() + "~" + item.getEndDate());
        }

    }
}
