/*
 * Binds the likes on a report to rows that show the liker's avatar, name, position and time, over
 * the list given to the constructor.
 */
package com.brarerix.oa.report.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.DateSelectUtils;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.oa.R;
import com.brarerix.oa.model.result.ReadReportDetailResultBeanNew;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class LaudReadReportListAdapter extends BaseQuickAdapter<ReadReportDetailResultBeanNew.ReportLaudListBean, BaseViewHolder> {

    public LaudReadReportListAdapter(List<ReadReportDetailResultBeanNew.ReportLaudListBean> list) {
        super(R.layout.oa_item_laud_report_list, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReadReportDetailResultBeanNew.ReportLaudListBean item) {
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) helper.getView(R.id.iv_photo);
        FrescoUtil.loadImage(simpleDraweeView, item.getLaudHeadUrl());
        String time = item.getLaudTime();
        // The like time is converted from "yyyy-MM-dd HH:mm:ss" to "yyyy/MM/dd HH:mm". This drops
        // the seconds and uses slashes between the date parts.
        helper.setText(R.id.tv_name, item.getLaudName())
                .setText(R.id.tv_title, item.getLaudPosition())
                .setText(R.id.tv_time, DateSelectUtils.format2format(time,"yyyy-MM-dd HH:mm:ss","yyyy/MM/dd HH:mm"));
    }
}
