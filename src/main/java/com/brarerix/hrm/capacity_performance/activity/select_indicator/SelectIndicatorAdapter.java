/*
 * Binds each indicator row: a selection icon drawn at the level of the item's status, the name, an
 * optional weight shown as a percentage, and a flow of tag labels built by the inner tag adapter.
 */
package com.brarerix.hrm.capacity_performance.activity.select_indicator;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarerix.hrm.R;
import com.brarerix.hrm.capacity_performance.model.result.IndicatorListResult;
import com.brarerix.hrm.capacity_performance.model.result.TagResult;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class SelectIndicatorAdapter extends BaseQuickAdapter<IndicatorListResult,BaseViewHolder>{
    SelectIndicatorAdapter(int layoutResId, List<IndicatorListResult> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, IndicatorListResult item) {
        ImageView imageView = holder.getView(R.id.item_select_indicator_selectIcon);
        // The status of 0 or 1 set by the activity picks the drawable level, so toggling status
        // and notifying the row redraws the icon.
        imageView.setImageLevel(item.getStatus());
        holder.setText(R.id.item_select_indicator_title,item.getNormName());
        // A null weight hides the weight view; otherwise a weight of 20 is shown as "20%".
        if(null == item.getNormWeight()){
            holder.setGone(R.id.item_select_indicator_weight,false);
        }else{
            holder.setGone(R.id.item_select_indicator_weight,true)
                    .setText(R.id.item_select_indicator_weight,item.getNormWeight() + "%");
        }
        ArrayList<TagResult> normTags = item.getNormTags();
        // Rows without tags get an empty tag adapter so the layout shows no tags.
        TagFlowLayout tagFlowLayout = holder.getView(R.id.item_select_indicator_tagFlowLayout);
        // Setting an adapter on every bind also replaces tags left in a recycled holder by the row
        // it showed before.
        if(CollectionUtils.isNotEmpty(normTags)){
            tagFlowLayout.setAdapter(new FlowLayoutAdapter(normTags,tagFlowLayout));
        }else{
            tagFlowLayout.setAdapter(new FlowLayoutAdapter(new ArrayList<TagResult>(),tagFlowLayout));
        }
    }

    /**
     * Turns each TagResult into an inflated text view showing its tag name.
     */
    private class FlowLayoutAdapter extends TagAdapter<TagResult> {
        TagFlowLayout tagFlowLayout;

        FlowLayoutAdapter(List<TagResult> datas, TagFlowLayout tagFlowLayout) {
            super(datas);
            this.tagFlowLayout = tagFlowLayout;
        }

        @Override
        public View getView(FlowLayout parent, int position, TagResult item) {
            // The flow layout is passed only as the parent for layout parameters, with
            // attachToRoot false, since the returned view is added by the tag layout itself.
            TextView tv = (TextView) LayoutInflater
                    .from(mContext).inflate(R.layout.item_tag_select_flowlayout,
                            tagFlowLayout, false);
            tv.setText(item.getTagName());
            return tv;
        }
    }
}
