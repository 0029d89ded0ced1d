/*
 * Shows the selectable report icons, loading each one from its URL and giving the selected item a
 * checked background while the rest get plain white. The adapter only reads each model's select
 * flag, so the highlight moves only when the flags change and the rows are bound again.
 */
package com.brarerix.oa.report.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.FrescoUtil;
import com.brarerix.oa.R;
import com.brarerix.oa.model.ReportIconSelectionModel;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

/**
 * 汇报类型：自定义汇报图标选择适配器
 */
public class ReportIconSelectionAdapter extends BaseQuickAdapter<ReportIconSelectionModel, BaseViewHolder> {
    public ReportIconSelectionAdapter() {
        super(R.layout.oa_item_report_icon_selection, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportIconSelectionModel item) {
        helper.setBackgroundRes(R.id.layout_report_icon_selection,item.isSelect()?R.drawable.bg_report_icon_selection_checked:R.color.white);
        SimpleDraweeView img = helper.getView(R.id.img_template_icon);
        FrescoUtil.loadImage(img,item.getUrl());
    }
}
