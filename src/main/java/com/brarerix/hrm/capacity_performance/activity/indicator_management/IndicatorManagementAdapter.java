/*
 * Binds each indicator to a row: the name as title, the weight as a percentage label and the tags
 * in a flow layout, while the activity supplies and replaces the data.
 */
package com.brarerix.hrm.capacity_performance.activity.indicator_management;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.base.utils.BaseUtils;
import com.brarerix.hrm.R;
import com.brarerix.hrm.capacity_performance.adapter.FlowLayoutAdapter;
import com.brarerix.hrm.capacity_performance.model.result.IndicatorResult;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.math.BigDecimal;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 指标管理适配器
 */

public class IndicatorManagementAdapter extends BaseQuickAdapter<IndicatorResult, BaseViewHolder> {


    public IndicatorManagementAdapter(int layoutResId, List<IndicatorResult> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, IndicatorResult item) {
        holder.setText(R.id.item_indicator_management_title, item.getNormName());
        BigDecimal normWeight = item.getNormWeight();
        // A null or zero weight hides the label, because setGone with false sets it to GONE. Any
        // other weight is shown formatted with a trailing "%".
        if (normWeight == null || normWeight.floatValue() == 0){
            holder.setGone(R.id.item_indicator_management_percentage, false);
        }else {
            holder.setGone(R.id.item_indicator_management_percentage, true);
            holder.setText(R.id.item_indicator_management_percentage, BaseUtils.getBigDecimal(normWeight)+"%");
        }
        // The tag area is visible only when there are tags. A fresh FlowLayoutAdapter is built on
        // every bind because a recycled row may still hold another item's tags.
        holder.setGone(R.id.item_indicator_management_tagFlowLayout, CollectionUtils.isNotEmpty(item.getNormTags()));
        if (CollectionUtils.isNotEmpty(item.getNormTags())) {
            TagFlowLayout normTagsLayout = holder.getView(R.id.item_indicator_management_tagFlowLayout);
            FlowLayoutAdapter flowLayoutAdapter = new FlowLayoutAdapter(mContext, item.getNormTags(),normTagsLayout);
            normTagsLayout.setAdapter(flowLayoutAdapter);
        }
    }


}
