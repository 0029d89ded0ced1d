/*
 * Builds one text tag view per TagResult for a TagFlowLayout. The four-argument constructor can
 * also restyle every tag with a background supplied by the caller.
 */
package com.brarerix.hrm.capacity_performance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brarerix.hrm.R;
import com.brarerix.hrm.capacity_performance.model.result.TagResult;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class FlowLayoutAdapter extends TagAdapter<TagResult> {

    private Context context;

    private TagFlowLayout tagFlowLayout;

    /**
     * Zero means no custom style. Only the four-argument constructor sets a value here.
     */
    private int resId = 0;

    public FlowLayoutAdapter(Context context, List<TagResult> list, TagFlowLayout tagFlowLayout) {
        super(list);
        this.context = context;
        this.tagFlowLayout = tagFlowLayout;
    }

    public FlowLayoutAdapter(Context context, List<TagResult> list, TagFlowLayout tagFlowLayout, int resId) {
        super(list);
        this.context = context;
        this.tagFlowLayout = tagFlowLayout;
        this.resId = resId;
    }

    @Override
    public View getView(FlowLayout parent, int position, TagResult tagResult) {
        // Inflation uses the stored TagFlowLayout rather than the parent argument. attachToRoot is
        // false, so the parent supplies the layout params while the flow layout itself adds the
        // returned view.
        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_tag_flow_layout_list, tagFlowLayout, false);
        tv.setText(tagResult.getTagName());
        // A nonzero resId replaces the background and sets the text to a fixed colour resource.
        // With zero, the item layout's own styling stays.
        if (0 != resId) {
            tv.setBackgroundResource(resId);
            tv.setTextColor(context.getResources().getColor(R.color.color0091FF));
        }

        return tv;
    }
}
