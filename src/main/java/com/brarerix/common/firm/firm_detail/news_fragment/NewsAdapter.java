/*
 * Binds each FirmNewsBean.FirmNewsItem into the firm-detail news row layout. The title and
 * creation time go into text views, and the picture at the item's official file absolute path is
 * loaded into a SimpleDraweeView through FrescoUtil. BaseQuickAdapter calls convert for each row
 * as it is bound.
 */
package com.brarerix.common.firm.firm_detail.news_fragment;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.common.R;
import com.brarerix.common.firm.firm_newsmanage.FirmNewsBean;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 描述: 新闻适配器
 */
public class NewsAdapter extends BaseQuickAdapter<FirmNewsBean.FirmNewsItem, BaseViewHolder> {

    public NewsAdapter() {
        super(R.layout.common_firm_item_firm_detail_news);
    }

    @Override
    protected void convert(BaseViewHolder helper, FirmNewsBean.FirmNewsItem item) {
        SimpleDraweeView ivProduct = helper.getView(R.id.iv_product);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvTime = helper.getView(R.id.tv_time);

        tvName.setText(item.getTitle());
        tvTime.setText(item.getCreateTime());
        FrescoUtil.loadImage(ivProduct, item.getOfficialFileDto().getAbsolutePath());
    }
}
